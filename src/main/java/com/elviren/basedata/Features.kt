/*
 * String keys that name feature switches. Each constant maps an upper-snake name to its key
 * string, with BUSINESS_TRIP separated from the rest.
 */
package com.elviren.basedata

object Features {
    const val TEMPORARY_CARS = "TemporaryCars"
    const val SIXT_BANNER = "SixtBanner"
    const val BILLING_DISPLAY_COSTS = "Billing_DisplayCosts"
    const val DONATION_PAYPAL = "DonationPaypal"
    const val HIDE_COMPANY_INFORMATION = "HideCompanyInformation"
    /**
     * These two opt-out keys share the GamificationOptOut_ prefix and differ only by suffix.
     */
    const val GAMIFICATION_OPT_OUT_EXPERIENCE = "GamificationOptOut_Experience"
    const val GAMIFICATION_OPT_OUT_LOTTERY = "GamificationOptOut_Lottery"
    const val PREFERRED_PARKPLACE_RESERVATION = "PreferredParkingPlaceReservation"
    const val GAMIFICATION_UI_LEADERBOARD = "Gamification_UILeaderboard"
    const val MANAGE_POOL_CARS = "ManagePoolCars"

    const val BUSINESS_TRIP = "BusinessTrip"
}
