/*
 * One-off summary screen events: show or hide loading, the outcome of sharing with followers, and
 * a creation failure carrying its Failure.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.failure.Failure

sealed class SummaryScreenSideEffect {
    data object ShowLoading : SummaryScreenSideEffect()
    data object HideLoading : SummaryScreenSideEffect()
    data object ShareWithFollowersSuccess : SummaryScreenSideEffect()
    data object ShareWithFollowersError : SummaryScreenSideEffect()
    data class CreationError(val failure: Failure) : SummaryScreenSideEffect()
}
