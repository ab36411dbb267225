/*
 * Function object that forwards a next step to the view model's onNext.
 */
package com.elviren.ridewizard

class StopoverNextAction(private val viewModel: StopoverViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onNext()
    }

}
