package com.elviren.basedomain.usecase.ridedetails

import com.elviren.basedomain.model.ridewizard.OneWayRideIntent
import com.elviren.basedomain.usecase.alternatives.soughtRoleToWantedRole
import com.elviren.basedomain.usecase.ridewizard.RideShareData
import com.elviren.basedomain.usecase.ridewizard.buildShareAddress
import java.time.LocalDate

/**
 * What is needed to share this ride with others: its invite link, the role it seeks, its date
 * (formatted by [formattedDate]) and its addresses. A ride without an invite link can't be shared.
 */
fun OneWayRideIntent.extractRideShareData(formattedDate: (LocalDate) -> String): RideShareData {
    val link = shareLink
    if (link.isNullOrEmpty()) return RideShareData.NoShareData
    return RideShareData.SingleIntent(
        link = link,
        intentIdToShare = rideId,
        date = formattedDate(departTime.toLocalDate()),
        soughtRole = role.soughtRoleToWantedRole(),
        startAddress = start.address.buildShareAddress(),
        endAddress = end.address.buildShareAddress(),
    )
}
