/*
 * Loads the list of blocked people and unblocks one person, publishing each outcome on its own
 * LiveData stream for the screen. Both actions pass a private MutableLiveData and a mapper lambda
 * to the base class's executeUseCase, and the mapper turns the use case's BlockedPeople into a
 * view state. The public fields are event views of those private LiveData.
 */
package com.elviren.settings.ui.start.security.blocked

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.settings.BlockedPeople
import com.elviren.basedomain.usecase.settings.BlockedPerson
import com.elviren.basedomain.usecase.settings.GetBlockedPeople
import com.elviren.basedomain.usecase.settings.UnblockPerson
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.misc.Event

class BlockedPeopleViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getBlockedPeople: GetBlockedPeople,
    private val unblockPerson: UnblockPerson,
) : BaseViewModel(coroutineContextProvider) {

    private val _blockedPeopleData = MutableLiveData<Resource<CompanyLocationsAndNameViewState>>()
    val blockedPeopleData: LiveData<Event<Resource<CompanyLocationsAndNameViewState>>> =
        _blockedPeopleData.asEventLiveData()

    /**
     * Holds the list left after an unblock, together with the display name of the person just
     * unblocked.
     */
    private val _unblockPersonResult = MutableLiveData<Resource<BlockedPeopleAndRecentlyUnblockedPerson>>()
    val unblockPersonResult: LiveData<Event<Resource<BlockedPeopleAndRecentlyUnblockedPerson>>> =
        _unblockPersonResult.asEventLiveData()

    fun getBlockedPeople() {
        executeUseCase(
                liveData = _blockedPeopleData,
                mapper = mapBlockedPeopleToAdapterItem()
        ) {
            getBlockedPeople.execute(BaseUseCase.None())
        }
    }

    /**
     * Returns a lambda instead of mapping directly, so executeUseCase can apply it to the
     * BlockedPeople result. The explanation text is shown only when the list is empty.
     */
    private fun mapBlockedPeopleToAdapterItem() =
            { it: BlockedPeople ->
                CompanyLocationsAndNameViewState(
                        blockedPeople = it.list,
                        shouldShowExplanationText = it.list.isEmpty()
                )
            }

    /**
     * Captures blacklistedPerson so the removed person's name travels with the new list. For
     * example, first name "A" and last name "B" give "A B".
     */
    private fun mapBlockedPeopleToBlockedPeopleAndRecentlyUnblockedPerson(blacklistedPerson: BlockedPerson) =
        { it: BlockedPeople ->
            BlockedPeopleAndRecentlyUnblockedPerson(
                it.list,
                blacklistedPerson.firstName + " " + blacklistedPerson.lastName,
                it.list.isEmpty()
            )
        }

    fun unblockPerson(blockedPerson: BlockedPerson) {
        executeUseCase(
            liveData = _unblockPersonResult,
            mapper = mapBlockedPeopleToBlockedPeopleAndRecentlyUnblockedPerson(blockedPerson)
        ) {
            // Only blockedId goes to the use case; the mapper uses the rest of blockedPerson.
            unblockPerson.execute(UnblockPerson.UnblockPersonParams(blockedPerson.blockedId))
        }
    }
}
