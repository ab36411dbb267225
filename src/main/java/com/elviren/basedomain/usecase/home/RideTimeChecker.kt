/*
 * Treats a ride as upcoming if its time is now or later.
 */
package com.elviren.basedomain.usecase.home

import java.time.LocalDateTime

class RideTimeChecker (){
    fun isUpcoming(rideTime: LocalDateTime): Boolean{
        // Uses the system clock's local time, so a ride time exactly equal to now still counts as
        // upcoming.
        return rideTime.compareTo(LocalDateTime.now()) >= 0
    }
}
