/*
 * When a health check state arrives, starts a refresh of ride intents and a refresh of the main
 * home data in the given scope, without reading the state itself.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.repository.HealthCheckState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class OnRefreshHealthCheckHandler(
    private val scope: CoroutineScope,
    private val viewModel: HomeViewModel
) : (HealthCheckState) -> Unit {
    override fun invoke(valueState: HealthCheckState) {
        // Ride intents and home data are refreshed in separate coroutines.
        scope.launch { viewModel.rideIntentRepository.refresh() }
        scope.launch { viewModel.refreshMainHomeData() }
    }
}
