/*
 * Acts on a share selection. A link is passed to shareTextWithIntentChooser, a followers share
 * goes to the view model, and the sheet closes in either case.
 */
package com.elviren.home.ui.details.new_

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.ShareSelectionResult
import com.elviren.util.shareTextWithIntentChooser

import kotlinx.coroutines.Job

internal class ShareResultSelected(
    private val fragment: MatchedFragment,
    private val closeSheet: () -> Job,
) : (ShareSelectionResult) -> Unit {

    override fun invoke(it: ShareSelectionResult) {
        when (it) {
            is ShareSelectionResult.ShareLink -> {
                // The chooser title is read from the base UI string resource share_link.
                fragment.shareTextWithIntentChooser(
                    text = it.link,
                    title = fragment.getString(R.string.share_link),
                )
            }

            is ShareSelectionResult.ShareWithFollowers ->
                fragment.viewModel.onShareWithFollowersClicked(it.result)
        }
        closeSheet.invoke()
    }
}
