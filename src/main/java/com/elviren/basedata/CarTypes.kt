/*
 * String identifiers for car types: own, pool and temporary.
 */
package com.elviren.basedata

object CarTypes {
    const val OWN_CAR = "ownCar"
    const val POOL_CAR = "poolCar"
    const val TEMP_CAR = "tempCar"
}
