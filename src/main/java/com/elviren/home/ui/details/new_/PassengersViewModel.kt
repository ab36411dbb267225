/*
 * Loads a matched ride's passengers for display and picks which profile screen opens when a person
 * is tapped. onViewCreated requests ride details by id and, only on a Right result, publishes the
 * ride's passengers through the read-only passengers LiveData; a Left result is dropped and the
 * previous list stays. onPersonClicked reads the local user inside viewModelScope before
 * deep-linking, so navigation happens asynchronously after the tap.
 */
package com.elviren.home.ui.details.new_

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.basedomain.Either
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.core.Occupant
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.ridedetails.GetMatchedRideDetails
import com.elviren.basedomain.usecase.ridedetails.MatchedDetailsResponse
import com.elviren.baseui.base.BaseViewModel
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.Navigator
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class PassengersViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getMatchedRideDetails: GetMatchedRideDetails,
    private val userRepository: UserRepository,
    private val navigator: Navigator,
) : BaseViewModel(coroutineContextProvider) {
    private val _passengers = MutableLiveData<List<Occupant.Passenger>>()
    /**
     * Observers get a read-only view, so only this class can change the list.
     */
    val passengers: LiveData<List<Occupant.Passenger>> = _passengers.asLiveData()

    fun onViewCreated(rideId: String) {
        getMatchedRideDetails.invoke(
            GetMatchedRideDetails.GetMatchedRideDetailsParams(rideId),
        ) { it: Either<*, MatchedDetailsResponse> ->
            if (it is Either.Right) {
                // Setting value rather than posting it requires this callback to run on the main
                // thread.
                _passengers.value = it.b.ride.passengers
            }
        }
    }

    fun onPersonClicked(id: String) {
        viewModelScope.launch {
            // The local user's own profile opens instead of the foreign profile view.
            val localId = userRepository.getLocalUser().getOrElse(null)?.id ?: ""
            val destination =
                if (localId == id) {
                    DeepLinkDestination.MyProfile
                } else {
                    DeepLinkDestination.ForeignUserProfile(id)
                }
            navigator.deepLinkNavigate(destination)
        }
    }
}
