/*
 * Builds the travel-with state from a person response: every selectable option, the current
 * selection, and the matching group choices. Options come from the `availableMatchingGroups`
 * entries. For non-shy sites, Everyone is put first and is chosen when no group is set or the set
 * group cannot be resolved. Shy sites are locked to the first group entry.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.model.PersonRemoteItemResponse
import com.elviren.basedomain.model.MatchingGroupChoice
import com.elviren.basedomain.model.MatchingGroupCompany
import com.elviren.basedomain.model.TravelWithSelectionWithOptions
import com.elviren.basedomain.model.core.TravelWith
import com.elviren.logging.AppLogger

fun PersonRemoteItemResponse.toTravelWith(): TravelWithSelectionWithOptions {
    val availableGroups = rideSettings.matchingGroups
    val matchingGroupsMap = availableMatchingGroups

    val availableMatchingGroupsList: MutableList<TravelWith> =
        matchingGroupsMap.map { (key, value) -> TravelWith.Other(key, value) }
            .toMutableList()

    // For a shy site, the first map entry is taken; an empty map makes `next()` throw
    // NoSuchElementException.
    val travelWith = if (site?.shy == true) {
        matchingGroupsMap.entries.iterator().next()
            .let { (key, value) -> TravelWith.Other(key, value) }
    } else {
        availableMatchingGroupsList.add(index = 0, TravelWith.Everyone)

        if (availableGroups.isEmpty()) {
            TravelWith.Everyone
        } else {
            try {
                var key = availableGroups[0]
                key = matchingGroupsMap.keys.firstOrNull { it == key } ?: key

                // A single-entry map supplies its value whatever the key, so groups ["A"] with map
                // {"B": "Bee"} gives Other("A", "Bee"). Otherwise a missing key gives null, and
                // `!!` then throws, which the catch turns into Everyone.
                val value = if (matchingGroupsMap.size == 1) {
                    matchingGroupsMap.values.first()
                } else {
                    matchingGroupsMap[key]
                }

                TravelWith.Other(key, value!!)
            } catch (npe: NullPointerException) {
                AppLogger.e(npe)
                TravelWith.Everyone
            }
        }
    }

    // `companiesWithSites` is used when present, sorted by name, with null sites becoming empty
    // lists. Otherwise the plain company names are sorted and given no sites.
    val matchingGroupChoices = matchingGroupChoices.map { item ->
        val converted: List<MatchingGroupCompany> = item.companiesWithSites
            ?.sortedBy { it.name }
            ?.map { MatchingGroupCompany(it.name, it.sites ?: emptyList()) }
            ?: item.companies
                .sorted()
                .map { MatchingGroupCompany(it, emptyList()) }

        MatchingGroupChoice(item.name, item.id, converted)
    }

    return TravelWithSelectionWithOptions(
        travelWith = travelWith,
        allOptions = availableMatchingGroupsList,
        matchingGroupChoices = matchingGroupChoices
    )
}
