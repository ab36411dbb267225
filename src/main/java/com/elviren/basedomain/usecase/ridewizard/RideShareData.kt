package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.model.core.Role

/**
 * Represents the ways to share a ride for a user.
 */
sealed class RideShareData {

  /**
   * Carries no link, id or addresses. As a data object it has a single instance, so `==` and `is`
   * checks both match it, and its toString prints only the bare name.
   */
  data object NoShareData : RideShareData()
  /**
   * A single ride intent
   */
  data class SingleIntent(
    /** The link the users will use to join the ride */
    val link: String,
    /** The id of the intent to share **/
    val intentIdToShare: String,
    /** The date of the ride for which the intent was posted */
    val date: String,
    /** The role sought for this ride */
    val soughtRole: Role,
    /** Start address of the ride */
    val startAddress: String,
    /** Destination address of the ride */
    val endAddress: String
  ) : RideShareData()

  /**
   * Outward and return trip of a round trip
   */
  data class RoundTripIntent(
    val soughtRole: Role,
    val outwardsStartAddress: String,
    val outwardsEndAddress: String,
    val outwardsDateDrip: String,
    val linkOutwardsTrip: String,
    val outwardsIntentIdToShare: String,
    val returnStartAddress: String,
    val returnEndAddress: String,
    val returnDateTrip: String,
    val linkReturnTrip: String,
    val returnIntentIdToShare: String
  ) : RideShareData()
}
