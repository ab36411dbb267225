/*
 * Turns a flat list of rides into home list items. Rides are grouped by the local date of their
 * start point, and each date becomes a header followed by its rides, each mapped by the caller's
 * function.
 */
@file:JvmName("ExtensionsKt")

package com.elviren.home.ui.home

import com.elviren.home.ui.home.adapter.HomeItem
import com.elviren.home.ui.home.model.HomeRideUI

import java.time.LocalDate

fun List<HomeRideUI>.groupByDate(): Map<LocalDate, List<HomeRideUI>> =
        groupBy { ride ->  //group ride items by date
            ride.startPointUI.dateTime.toLocalDate()
        }

fun List<HomeRideUI>.sortAndMapNewRidesToRideItems(
    formatDayNameWithShortDate: (LocalDate) -> String,
    toCorrectRideType: (HomeRideUI) -> HomeItem,
): List<HomeItem> =
    groupByDate().flatMap { (date, rides) ->
        if (rides.isEmpty()) emptyList()
        else {
            listOf(
                HomeItem.Header(
                    date = formatDayNameWithShortDate(date),
                    isToday = date.atStartOfDay().isEqual(LocalDate.now().atStartOfDay())
                )
            ) + rides.map { ride ->
                toCorrectRideType(ride)
            }
        }
    }
