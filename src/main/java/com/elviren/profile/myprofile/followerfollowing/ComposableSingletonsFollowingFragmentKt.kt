/*
 * Holds one shared composable lambda that draws nothing.
 */
package com.elviren.profile.myprofile.followerfollowing

import androidx.compose.runtime.Composable

@Suppress("ClassName")
internal object ComposableSingletonsFollowingFragmentKt {
  @JvmField
  val lambda1: @Composable () -> Unit = {}
}
