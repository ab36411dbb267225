/*
 * Callable that passes the Failure captured at construction to onDialogEditClicked on the
 * fragment's view model, which is read at call time.
 */
package com.elviren.ridewizard

import com.elviren.basedomain.failure.Failure

class SummaryDialogEditClicked(
    private val fragment: SummaryFragment,
    private val failure: Failure,
) : () -> Unit {
    override fun invoke() {
        fragment.viewModel.onDialogEditClicked(failure)
    }
}
