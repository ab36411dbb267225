/*
 * Holds two reusable composable lambdas, each drawing one body text in the big regular style:
 * lambda1 shows the followers dialog text, lambda2 the following dialog text.
 */
package com.elviren.profile.myprofile.followerfollowing

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular

@Suppress("ClassName")
internal object ComposableSingletonsFollowerFollowingPagerFragmentKt {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.my_followers_dialog_body),
      style = styleBigRegular(),
    )
  }

  @JvmField
  val lambda2: @Composable () -> Unit = {
    Text(
      text = stringResource(R.string.following_dialog_body),
      style = styleBigRegular(),
    )
  }
}
