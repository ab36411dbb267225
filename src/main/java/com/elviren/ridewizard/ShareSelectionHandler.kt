/*
 * Acts on the user's share choice: a link goes out through the system share chooser with a
 * localized title, and a followers choice goes to the view model.
 */
package com.elviren.ridewizard

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.ShareSelectionResult
import com.elviren.util.shareTextWithIntentChooser

internal class ShareSelectionHandler(
  private val receiver: SummaryFragment,
) : (ShareSelectionResult) -> Unit {
  override fun invoke(selection: ShareSelectionResult) {
    // Results of any other type pass through without effect.
    if (selection is ShareSelectionResult.ShareLink) {
      val link = selection.link
      val string = receiver.getString(R.string.share_link)
      receiver.shareTextWithIntentChooser(link, string)
    } else if (selection is ShareSelectionResult.ShareWithFollowers) {
      receiver.viewModel.onShareWithFollowers(selection.result)
    }
  }
}
