/*
 * Suspending extension that lets a SummaryFragment tell its view model it was shown.
 */
package com.elviren.ridewizard

internal suspend fun SummaryFragment.notifyShown() = viewModel.onShown()
