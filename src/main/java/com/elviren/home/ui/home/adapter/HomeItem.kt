/*
 * Defines the closed set of entries a home list can hold: ride entries, date headers and
 * call-to-action cards, each exposing a string id. Ride entries take their id from the uniqueKey
 * extension at the end, which picks a different field depending on the ride's subtype. Most
 * call-to-action cards return a fixed literal as id, so two cards of the same kind share one id.
 */
package com.elviren.home.ui.home.adapter

import com.elviren.basedomain.usecase.home.Campaign
import com.elviren.home.ui.home.model.HomeMatchedRideUI
import com.elviren.home.ui.home.model.HomeRecurrenceTemplateUI
import com.elviren.home.ui.home.model.HomeRideUI
import com.elviren.home.ui.home.model.HomeUnmatchedRideUI

sealed class HomeItem {

    /**
     * Identifies an item; each subtype derives it either from its own data or from a fixed string.
     */
    abstract val id: String



    sealed class Ride: HomeItem() {
        abstract val ride: HomeRideUI

        data class PastRideMatched(
            override val ride: HomeMatchedRideUI.PastMatchedRideUI
        ) : Ride(){
            override val id: String
                get() = ride.uniqueKey
        }

        data class RideUnmatched(
            override val ride: HomeUnmatchedRideUI
        ) : Ride(){
            override val id: String
                get() = ride.uniqueKey
        }

        data class PresentRideMatched(
            override val ride: HomeMatchedRideUI.PresentMatchedRideUI
        ) : Ride(){
            override val id: String
                get() = ride.uniqueKey
        }

        data class Recurrence(
            override val ride: HomeRecurrenceTemplateUI
        ) : Ride(){
            override val id: String
                get() = ride.uniqueKey
        }
    }


    data class Header(val date:String, val isToday: Boolean): HomeItem(){
        /**
         * Keyed by the date text, so two headers with the same date share an id.
         */
        override val id: String = date
    }

    sealed class CallToAction : HomeItem() {
        data object CtaAddHome : CallToAction() {
            override val id: String
                get() = "ctaAddHome"
        }

        data class CtaCampaign(val campaign: Campaign) : CallToAction() {
            /**
             * The campaign message doubles as the id, so campaigns with equal messages get equal
             * ids.
             */
            override val id: String
                get() = campaign.message
        }

        /**
         * The id is fixed whatever liveLocationRideId holds, so cards for different rides get the
         * same id.
         */
        data class CtaLiveLocationPassenger(val liveLocationRideId: String) : CallToAction() {
            override val id: String
                get() = "ctaLiveLocationPassenger"
        }

        data class CtaLiveLocationDriver(val liveLocationRideId: String) : CallToAction() {
            override val id: String
                get() = "ctaLiveLocationDriver"
        }

        data object CtaTelephoneNumberAdd : CallToAction() {
            override val id: String
                get() = "ctaTelNumAdd"
        }

        data object CtaTelephoneNumberVerify : CallToAction() {
            override val id: String
                get() = "ctaTelNumVerify"
        }


        data object CtaSharedRides : CallToAction() {
            override val id: String
                get() = "ctaSharedRides"
        }
    }
}

/**
 * Picks the id field by ride subtype: matched rides use matchId, recurrence templates use
 * recurrenceId and unmatched rides use intentId.
 */
val HomeRideUI.uniqueKey: String
  get() = when (this) {
    is HomeMatchedRideUI -> matchId
    is HomeRecurrenceTemplateUI -> recurrenceId
    is HomeUnmatchedRideUI -> intentId
  }
