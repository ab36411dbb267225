/*
 * Groups the user's saved locations by kind, with work and home null when neither was saved.
 */
package com.elviren.basedomain.usecase

data class SearchPOILocationsResult(
    val favorites: PointOfInterestCategory.Favorites,
    val company: PointOfInterestCategory.Company,
    val work: PointOfInterestCategory.Work?,
    val home: PointOfInterestCategory.Home?
)
