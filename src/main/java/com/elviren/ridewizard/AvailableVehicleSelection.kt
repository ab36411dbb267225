/*
 * Marks which of three vehicle sources is chosen: own, pool or rent.
 */
package com.elviren.ridewizard

sealed class AvailableVehicleSelection {
    data object Own : AvailableVehicleSelection()
    data object Pool : AvailableVehicleSelection()
    data object Rent : AvailableVehicleSelection()
}
