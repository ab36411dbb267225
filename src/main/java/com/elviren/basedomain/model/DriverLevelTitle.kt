/*
 * Closed set of four singleton driver levels, so when-expressions can cover every case.
 */
package com.elviren.basedomain.model

sealed class DriverLevelTitle {

    object Beginner : DriverLevelTitle()

    object Occasional : DriverLevelTitle()

    object Daily : DriverLevelTitle()

    object Pro : DriverLevelTitle()
}
