/*
 * Builds a Google Maps directions URL from an ordered list of locations, wraps it in NavigationUri
 * and always returns a Right. The first location becomes the origin, the last becomes the
 * destination, and those in between become pipe-separated waypoints. A single location yields only
 * a destination, and an empty list leaves the bare base URL. Each point is written as "lat,long"
 * by getCorrectAddress.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.ridedetails.NavigationUri
import com.elviren.basedomain.right

class GetTurnByTurnNavigationUri :
    BaseUseCase<NavigationUri, GetTurnByTurnNavigationUri.NavigationParams>() {

    override suspend fun execute(params: NavigationParams): Either<Failure, NavigationUri> {
        val locations = params.addresses

        val correctUri = buildString {

            append("https://www.google.com/maps/dir/?api=1")

            // The branch depends on the list size; for example, [A, B, C, D] gives origin=A,
            // waypoints=B|C and destination=D.
            when (locations.size) {
                0 -> Unit
                1 -> {
                    append("&destination=")
                    append(getCorrectAddress(locations.first()))
                }

                2 -> {
                    append("&origin=")
                    append(getCorrectAddress(locations.first()))
                    append("&destination=")
                    append(getCorrectAddress(locations.last()))
                }

                else -> {
                    append("&origin=")
                    append(getCorrectAddress(locations.first()))
                    append("&waypoints=")
                    // subList(1, size - 1) skips the first and last locations, so with exactly
                    // three locations it holds only the middle one and no pipe is added.
                    locations.subList(1, locations.size - 1).forEachIndexed { index, location ->

                        append(getCorrectAddress(location))

                        // A pipe goes between waypoints and never after the last one; the sublist
                        // is rebuilt here only to read its lastIndex.
                        if (index != locations.subList(1, locations.size - 1).lastIndex) {
                            append("|")
                        }
                    }
                    append("&destination=")
                    append(getCorrectAddress(locations.last()))
                }
            }
        }

        return right(NavigationUri(correctUri))
    }

    /**
     * Joins latitude and longitude with a comma and no space; for example, 52.5 and 13.4 give
     * "52.5,13.4".
     */
    private fun getCorrectAddress(location: Location) = "${location.lat},${location.long}"

    /**
     * The order of the list matters: the first entry is the origin and the last is the
     * destination.
     */
    data class NavigationParams(val addresses: List<Location>)
}
