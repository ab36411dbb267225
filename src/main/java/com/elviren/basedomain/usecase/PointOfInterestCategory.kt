/*
 * Sorts saved addresses into point-of-interest categories: Company and Favorites each hold a list
 * of addresses, while Home and Work each hold a single address.
 */
package com.elviren.basedomain.usecase

import com.elviren.basedomain.repository.AddressWithComment

sealed class PointOfInterestCategory {

    data class Company(
        val list: List<AddressWithComment>,
    ) : PointOfInterestCategory()

    data class Favorites(
        val list: List<AddressWithComment>,
    ) : PointOfInterestCategory()

    data class Home(
        val addressWithComment: AddressWithComment,
    ) : PointOfInterestCategory()

    data class Work(
        val addressWithComment: AddressWithComment,
    ) : PointOfInterestCategory()
}
