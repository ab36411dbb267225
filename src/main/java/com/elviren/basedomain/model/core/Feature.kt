/*
 * Closed set of singleton flags naming optional features; data objects give readable toString and
 * equality, so a when over Feature must cover each one.
 */
package com.elviren.basedomain.model.core

sealed class Feature {
    data object DisplayCosts : Feature()
    data object HasBusinessTrip : Feature()
    data object PaymentPayPal : Feature()
    data object ParkingPlaceReservation : Feature()
    data object HasTemporaryCars : Feature()
    data object HasPoolCars : Feature()
    data object HideCompanyInformation : Feature()

    /**
     * The gamification entries form their own group, including two opt-out flags.
     */
    data object GamificationLeaderboard : Feature()
    data object GamificationOptOutLottery : Feature()
    data object GamificationOptOutExperience : Feature()

    data object SixtBanner : Feature()
}
