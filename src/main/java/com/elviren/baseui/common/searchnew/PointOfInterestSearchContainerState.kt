/*
 * Three container sizes as data-free singletons, so an exhaustive when must handle Collapsed,
 * HalfExpanded and FullExpanded.
 */
package com.elviren.baseui.common.searchnew

sealed class PointOfInterestSearchContainerState {
    data object Collapsed : PointOfInterestSearchContainerState()
    data object HalfExpanded : PointOfInterestSearchContainerState()
    data object FullExpanded : PointOfInterestSearchContainerState()
}
