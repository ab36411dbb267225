/*
 * Function object that forwards a back press to the view model's onBack.
 */
package com.elviren.ridewizard

class StopoverBackAction(private val viewModel: StopoverViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.onBack()
    }

}
