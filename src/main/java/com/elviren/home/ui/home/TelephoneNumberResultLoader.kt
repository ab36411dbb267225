/*
 * Runs the view model's phone number check with no input and maps its result through
 * TelephoneNumberResultMapper into an add or verify call to action, or null.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.home.ui.home.adapter.HomeItem

class TelephoneNumberResultLoader(private val viewModel: HomeViewModel) {

    // A failed check yields no call to action.
    suspend fun load(): HomeItem.CallToAction? {
        return viewModel.checkIfShouldShowPhoneNumberCta
            .execute(BaseUseCase.None())
            .map(TelephoneNumberResultMapper)
            .getOrElse(null)
    }
}
