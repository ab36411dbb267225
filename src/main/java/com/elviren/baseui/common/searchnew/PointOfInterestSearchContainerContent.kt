/*
 * Holds a container's category, a showSearch flag and the AddressWithComment list it displays.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.repository.AddressWithComment

data class PointOfInterestSearchContainerContent(
    val category: PointOfInterestListCategory,
    val showSearch: Boolean,
    val list: List<AddressWithComment>,
)
