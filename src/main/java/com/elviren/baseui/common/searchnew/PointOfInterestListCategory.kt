/*
 * A sealed set of exactly two list categories, Favorites and Company, neither carrying data.
 */
package com.elviren.baseui.common.searchnew

sealed class PointOfInterestListCategory {
    data object Favorites : PointOfInterestListCategory()
    data object Company : PointOfInterestListCategory()
}
