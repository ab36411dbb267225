/*
 * Groups the fields of one matched ride. Only cost and payment are nullable, so every other
 * property needs a value at construction.
 */
package com.elviren.basedata.remote.model

data class MatchedRideRemote(
    val cost: CostRemote?,
    val destination: DestinationRemote,
    val intentId: String,
    val matchId: String,
    val origin: OriginRemote,
    val seconds: Int,
    val sections: List<SectionRemote>,
    val users: List<ForeignUserRemote>,
    val payment: PaymentMatchedRideRemote?
)
