/*
 * Holds one reusable composable lambda that draws the small right chevron icon, labelled for
 * accessibility with the profile string, using a plain Modifier that adds no size or padding.
 */
package com.elviren.profile.myprofile.followerfollowing

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.elviren.profile.R

@Suppress("ClassName")
internal object ComposableSingletonsFollowersFragmentKt {
  @JvmField
  val lambda1: @Composable () -> Unit = {
    Icon(
      painter = painterResource(R.drawable.icon_chevron_right_small),
      contentDescription = stringResource(R.string.profile),
      modifier = Modifier,
    )
  }
}
