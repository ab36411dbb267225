/*
 * Maps a travel choice to remote matching groups: Other gives its group id, Everyone gives an
 * empty list.
 */
package com.elviren.basedata.repository

import com.elviren.basedomain.model.core.TravelWith

class TravelWithToRemoteMatchingGroupMapper {
    fun map(travelWith: TravelWith): List<String> = when (travelWith) {
        is TravelWith.Other -> mutableListOf(travelWith.groupId)
        TravelWith.Everyone -> emptyList()
    }
}
