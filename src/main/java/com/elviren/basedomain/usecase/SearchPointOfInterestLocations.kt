/*
 * Loads the user's locally saved locations and sorts them into point-of-interest categories by
 * their SavedLocation subtype. Custom and company entries are collected into lists, while home and
 * work each hold at most one address. A failed local read counts as an empty list, so execute
 * always returns a right value.
 */
package com.elviren.basedomain.usecase

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.SavedLocation
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.LocationRepository
import com.elviren.basedomain.right

class SearchPointOfInterestLocations(
    private val locationRepository: LocationRepository
) : BaseUseCase<SearchPOILocationsResult, None>() {

    override suspend fun execute(params: None): Either<Failure, SearchPOILocationsResult> {
        // On failure this becomes an empty list, which yields empty favorites and company lists
        // and null work and home.
        val savedLocations = locationRepository.getSavedUserLocationsLocally().getOrElse(listOf())
        val favoritesLocations = mutableListOf<AddressWithComment>()
        val companyList = mutableListOf<AddressWithComment>()
        var workList: AddressWithComment? = null
        var homeList: AddressWithComment? = null
        // If several Home or Work entries exist, each one overwrites the previous, so the last in
        // list order is kept.
        savedLocations.forEach {
            when (it) {
                is SavedLocation.Custom -> favoritesLocations.add(it.toAddressWithComment())
                is SavedLocation.Company -> companyList.add(it.toAddressWithComment())
                is SavedLocation.Home -> homeList = it.toAddressWithComment()
                is SavedLocation.Work -> workList = it.toAddressWithComment()
            }
        }
        // toList() hands out read-only lists built from the mutable builders used above.
        return SearchPOILocationsResult(
            favorites = PointOfInterestCategory.Favorites(list = favoritesLocations.toList()),
            company = PointOfInterestCategory.Company(list = companyList.toList()),
            work = workList?.let { PointOfInterestCategory.Work(it) },
            home = homeList?.let { PointOfInterestCategory.Home(addressWithComment = it) }
        ).right()
    }

}

/**
 * Builds the pair from only the saved location's address and comment.
 */
fun SavedLocation.toAddressWithComment() = AddressWithComment(
    this.address,
    this.comment
)
