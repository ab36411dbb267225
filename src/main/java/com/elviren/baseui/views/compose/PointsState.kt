/*
 * Points display has three cases: points with a leaderboard click callback, points alone, or no
 * points.
 */
package com.elviren.baseui.views.compose

sealed class PointsState {
  data class WithLeaderboard(val points: Int, val onLeaderboardClicked: () -> Unit) : PointsState()

  data class WithoutLeaderboard(val points: Int) : PointsState()

  data object NoPoints : PointsState()
}
