/*
 * Runs the view model's live location check with no input and passes its result to
 * LiveLocationCtaMapper, which is also given the view model, to build the call to action shown on
 * home.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.home.ui.home.adapter.HomeItem

class LiveLocationResultLoader(private val viewModel: HomeViewModel) {

    // A failed check yields no call to action.
    suspend fun load(): HomeItem.CallToAction? {
        return viewModel.checkLiveLocation
            .execute(BaseUseCase.None())
            .map(LiveLocationCtaMapper(viewModel))
            .getOrElse(null)
    }
}
