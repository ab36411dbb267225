/*
 * Passes each invocation on to the view model's health-check handler.
 */
package com.elviren.baseui.ui

private class MainActivitySetupMaintenanceHealthCheck(
    private val viewModel: MainViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.onHealthCheck()
    }
}
