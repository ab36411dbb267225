/*
 * Holds the state of one intent's match-request screen. onShown loads the pending and confirmed
 * entries, and onConfirm and onDecline move one entry between the pending, accepted and declined
 * lists. onSubmit sends the accepted and declined person and intent ids. After each change
 * toOptionalMatchingItems flattens the four groups into om, and btnStatus becomes whether any
 * accepted or declined entry exists. onShown must run before onSubmit, since it stores the intent
 * id that submission sends. A failed load navigates up, while a failed submit is published through
 * errorState.
 */
package com.elviren.home.ui.optionalmatching

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.home.GetOptionalMatchingForIntent
import com.elviren.basedomain.usecase.home.OptionalMatchingDetails
import com.elviren.basedomain.usecase.home.SubmitOptionalMatching
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch
import com.elviren.basedomain.usecase.home.OptionalMatchingForIntentResponse

class OptionalMatchingViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getOptionalMatchingForIntent: GetOptionalMatchingForIntent,
    private val submitOptionalMatching: SubmitOptionalMatching,
    private val navigator: Navigator

) : BaseViewModel(coroutineContextProvider) {

    /**
     * Set true when onShown or onSubmit starts, and set back to false in their callbacks.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean> = _loading.asLiveData()

    /**
     * The groups are read-only lists that are replaced on each change. accepted and declined
     * survive later onShown calls, so a reload keeps local decisions while pending is refreshed.
     */
    private var pending = listOf<OptionalMatchingDetails>()
    private var declined = listOf<OptionalMatchingDetails>()
    private var accepted = listOf<OptionalMatchingDetails>()
    private var confirmed = listOf<Person>()


    /**
     * Always rebuilt from all four groups, never patched in place.
     */
    private val _om = MutableLiveData<List<OptionalMatchingItem>>()
    val om: LiveData<List<OptionalMatchingItem>> = _om.asLiveData()

    /**
     * Starts false, so submitting stays off until at least one decision exists.
     */
    private val _btnStatus = MutableLiveData(false)
    val btnStatus: LiveData<Boolean> = _btnStatus.asLiveData()

    private val _errorState = MutableLiveData<Failure>()
    val errorState: LiveData<Failure> = _errorState.asLiveData()

    fun onShown(intentId: String) {
        // Stored for onSubmit, which takes no intent id of its own.
        this.intentId = intentId
        _loading.value = true
        getOptionalMatchingForIntent(
            GetOptionalMatchingForIntent.GetOptionalMatchingForIntentParams(
                intentId = intentId
            )
        ) {
            _loading.value = false
            if (it is Either.Right) {
                val response = it.b
                // Entries already accepted or declined locally are dropped from the fresh pending
                // list by person id. For example, if A was accepted and the response has pending A
                // and B, pending becomes [B].
                pending = response.pending.filter { p -> (accepted + declined).none { it.person.id == p.person.id } }
                confirmed = response.confirmed
                _om.postValue(
                    toOptionalMatchingItems(
                        pending = pending,
                        accepted = accepted,
                        declined = declined,
                        confirmed = confirmed
                    )
                )

                // Recomputed here because a reload can follow earlier decisions still held in
                // accepted or declined.
                _btnStatus.value = accepted.isNotEmpty() || declined.isNotEmpty()

            }
            // A load failure leaves the screen instead of showing an error.
            it.onFailure {
                navigator.navigateUp()
            }
        }
    }


    fun onConfirm(request: OptionalMatchingDetails) {
        // The work runs on ioContext, so locking on the view model keeps concurrent confirm and
        // decline calls from interleaving their read-modify-write of the lists. For the same
        // reason, results go out through postValue.
        viewModelScope.launch(context = ioContext) { synchronized(this@OptionalMatchingViewModel) {
            // Removing from both other groups lets an entry move from declined to accepted as well
            // as from pending. The minus operator drops the first element equal to request.
            pending -= request
            declined -= request
            // distinctBy keeps the first entry per person id, so confirming A twice gives [A] plus
            // A = [A, A], then [A].
            accepted = (accepted + request).distinctBy { it.person.id }

            _om.postValue(
                toOptionalMatchingItems(
                    pending = pending,
                    accepted = accepted,
                    declined = declined,
                    confirmed = confirmed
                )
            )

            _btnStatus.postValue(accepted.isNotEmpty() || declined.isNotEmpty())


        } }
    }

    fun onDecline(request: OptionalMatchingDetails) {
        // Mirrors onConfirm with accepted and declined swapped, under the same lock and with the
        // same postValue use.
        viewModelScope.launch(context = ioContext) { synchronized(this@OptionalMatchingViewModel) {
            pending -= request
            accepted -= request
            declined = (declined + request).distinctBy { it.person.id }

            _om.postValue(
                toOptionalMatchingItems(
                    pending = pending,
                    accepted = accepted,
                    declined = declined,
                    confirmed = confirmed
                )
            )

            _btnStatus.postValue(accepted.isNotEmpty() || declined.isNotEmpty())

        } }
    }

    private var intentId: String = ""

    fun onSubmit() {
        _loading.value = true
        // The button stays disabled until the callback decides, which blocks a second submit while
        // this one is pending.
        _btnStatus.value = false

        submitOptionalMatching(
            SubmitOptionalMatching.SubmitOptionalMatchingParams(
                intentId = intentId,
                confirmedIds = accepted.map {
                    SubmitOptionalMatching.OtherIntentWithPersonId(
                        personId = it.person.id,
                        otherIntentId = it.intentId
                    )
                },

                declinedIds = declined.map {
                    SubmitOptionalMatching.OtherIntentWithPersonId(
                        personId = it.person.id,
                        otherIntentId = it.intentId
                    )
                })
        ) {
            // Success clears loading and leaves the screen without resetting the lists.
            if (it is Either.Right) {
                _loading.value = false
                navigator.navigateUp()
            }
            // On failure the button is re-enabled with the decisions kept, so the same lists can
            // be submitted again, and the failure goes to errorState.
            it.onFailure { failure ->
                _loading.value = false
                _btnStatus.value = true
                _errorState.value = failure
            }
        }
    }


}

/**
 * Flattens the request groups into one list, each non-empty group preceded by its header.
 */
internal fun toOptionalMatchingItems(
    pending: List<OptionalMatchingDetails>,
    accepted: List<OptionalMatchingDetails>,
    declined: List<OptionalMatchingDetails>,
    confirmed: List<Person>,
): List<OptionalMatchingItem> = buildList<OptionalMatchingItem> {
    // Groups come out in a fixed order (pending, accepted, declined, confirmed), and an empty
    // group gets no header. For example, pending [], accepted [A], declined [] and confirmed [P]
    // give [Header.Accepted, Request(A, A.person.id), Header.Confirmed, ConfirmedRequest(P,
    // P.id)].
    if (pending.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Pending)
        addAll(pending.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (accepted.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Accepted)
        addAll(accepted.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (declined.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Declined)
        addAll(declined.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (confirmed.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Confirmed)
        addAll(confirmed.map { person -> OptionalMatchingItem.ConfirmedRequest(person, person.id) })
    }
}

/**
 * Same as [toOptionalMatchingItems], taking the pending and confirmed groups from the response.
 */
internal fun OptionalMatchingForIntentResponse.toOptionalMatchingItems(
    accepted: List<OptionalMatchingDetails>,
    declined: List<OptionalMatchingDetails>,
): List<OptionalMatchingItem> = buildList<OptionalMatchingItem> {
    // pending and confirmed are read from the receiver unchanged, so pending is not filtered
    // against accepted or declined the way onShown filters it.
    if (pending.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Pending)
        addAll(pending.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (accepted.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Accepted)
        addAll(accepted.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (declined.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Declined)
        addAll(declined.map { details -> OptionalMatchingItem.Request(details, details.person.id) })
    }
    if (confirmed.isNotEmpty()) {
        add(OptionalMatchingItem.Header.Confirmed)
        addAll(confirmed.map { person -> OptionalMatchingItem.ConfirmedRequest(person, person.id) })
    }
}
