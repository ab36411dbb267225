/*
 * Posts RidesState.Success to the view model's ride state whatever health check state arrives.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.repository.HealthCheckState

class OnRefreshSuccessHandler(private val viewModel: HomeViewModel) : (HealthCheckState) -> Unit {
    override fun invoke(valueState: HealthCheckState) {
        viewModel._rideState.postValue(RidesState.Success)
    }
}
