/*
 * Closed set of three singleton point markers: start, end and intermediate.
 */
package com.elviren.baseui.views.compose

sealed class PointType {
  data object Start : PointType()
  data object End : PointType()
  data object Intermediate : PointType()
}
