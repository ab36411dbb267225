/*
 * getAllSharedRides hands the base class's executeUseCase three things: the private LiveData, a
 * mapper and the use case call for the given user id. A successful result is turned into list
 * items by toListItems, and observers read the read-only allLastRides. Each call starts a new
 * load.
 */
package com.elviren.profile.foreignprofile

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.profile.AllMatchedRidesWithUser
import com.elviren.basedomain.usecase.profile.GetAllMatchedRidesWithAnotherUser
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

/**
 * Loads every past ride shared with another user and lists them under one date header per day,
 * in the order the use case gives (newest first).
 */
class AllPastRidesViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getAllMatchedRidesWithAnotherUser: GetAllMatchedRidesWithAnotherUser
) : BaseViewModel(coroutineContextProvider) {

    /**
     * Only this view model writes the mutable LiveData; the public property exposes the same
     * object as read-only LiveData.
     */
    private val _allLastRides = MutableLiveData<Resource<List<LastRideListItem>>>()
    val allLastRides: LiveData<Resource<List<LastRideListItem>>> = _allLastRides

    fun getAllSharedRides(userId: String) {
        executeUseCase(_allLastRides, { rides: AllMatchedRidesWithUser -> rides.toListItems() }) {
            getAllMatchedRidesWithAnotherUser.execute(
                GetAllMatchedRidesWithAnotherUser.GetAllMatchedRidesWithAnotherUserParams(userId)
            )
        }
    }

    private fun AllMatchedRidesWithUser.toListItems(): List<LastRideListItem> {
        // The medium localized style follows the device locale at the moment the result is mapped.
        val dateFormatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
        // groupBy keeps the order in which each date first appears, so rides on day A, day A, day
        // B give header A, ride, ride, header B, ride. If rides of one day are not adjacent, they
        // still all fall under that day's first header. An empty list gives no items.
        return list.groupBy { it.startTime.toLocalDate() }.flatMap { (date, rides) ->
            listOf(LastRideListItem.DateHeader(dateFormatter.format(date))) +
                rides.map { LastRideListItem.RideItem(it) }
        }
    }
}
