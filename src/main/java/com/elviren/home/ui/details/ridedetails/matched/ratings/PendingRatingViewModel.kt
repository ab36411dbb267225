package com.elviren.home.ui.details.ridedetails.matched.ratings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.ridedetails.GetMatchedRideDetails
import com.elviren.basedomain.usecase.ridedetails.RateUser
import com.elviren.basedomain.usecase.ridedetails.SkipRatingUser
import com.elviren.baseui.base.BaseViewModel
import com.elviren.baseui.model.PersonUI
import com.elviren.home.ui.model.toOccupantUI
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.misc.Event
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData

/**
 * Holds the co-riders of one matched ride that still wait for a rating, each with the emoji and
 * chips picked so far. Rating or skipping a person sends it to the rating service under the match's
 * id and, once accepted, takes the person off the list.
 */
class PendingRatingViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getMatchedRideDetails: GetMatchedRideDetails,
    private val skipRatingUser: SkipRatingUser,
    private val rateUser: RateUser,
) : BaseViewModel(coroutineContextProvider) {

    private var matchId = ""

    private val _pendingRatings = MutableLiveData<Resource<List<PendingRatingItem>>>()
    val pendingRatings: LiveData<Resource<List<PendingRatingItem>>> = _pendingRatings.asLiveData()

    private val _ratingSent = MutableLiveData<Resource<PersonUI>>()
    val ratingSent: LiveData<Event<Resource<PersonUI>>> = _ratingSent.asEventLiveData()

    /**
     * Loads the people to rate; the clicked person (an id of "-1" names nobody) comes first.
     */
    fun onViewCreated(matchId: String, rideId: String, clickedPersonId: String) {
        this.matchId = matchId
        executeUseCase(
            liveData = _pendingRatings,
            mapper = { response ->
                response.ride.pendingRatings
                    .map { PendingRatingItem(it.toOccupantUI(), EmojiType.NoneSelectedEmoji, emptyList()) }
                    .sortedBy { it.personUI.id != clickedPersonId }
            },
            useCase = {
                getMatchedRideDetails.execute(GetMatchedRideDetails.GetMatchedRideDetailsParams(rideId))
            }
        )
    }

    /**
     * Picking another emoji or chip replaces that person's selection; the others keep theirs.
     */
    fun onRatingChanged(person: PersonUI, emojiType: EmojiType, chips: List<RatingChipView.RatingType>) {
        updateItems { items ->
            items.map { if (it.personUI.id == person.id) it.copy(emojiType = emojiType, selectedChips = chips) else it }
        }
    }

    fun onSubmitClicked(person: PersonUI) {
        val item = currentItems().firstOrNull { it.personUI.id == person.id } ?: return
        val rating = RatingPair(item.emojiType.emojiRatingType, item.selectedChips).toRatingSubmission()
        executeUseCase(
            liveData = _ratingSent,
            mapper = { _: Success -> removePerson(person) },
            useCase = { rateUser.execute(RateUser.RateUserParams(matchId, person.id, rating)) }
        )
    }

    fun onSkipClicked(person: PersonUI) {
        executeUseCase(
            liveData = _ratingSent,
            mapper = { _: Success -> removePerson(person) },
            useCase = { skipRatingUser.execute(SkipRatingUser.SkipRatingUserParams(matchId, person.id)) }
        )
    }

    private fun removePerson(person: PersonUI): PersonUI {
        updateItems { items -> items.filterNot { it.personUI.id == person.id } }
        return person
    }

    private fun currentItems(): List<PendingRatingItem> =
        (_pendingRatings.value as? Resource.Success)?.data ?: emptyList()

    private fun updateItems(change: (List<PendingRatingItem>) -> List<PendingRatingItem>) {
        _pendingRatings.postValue(Resource.Success(change(currentItems())))
    }
}
