/*
 * Plain value holder bundling a ride's link, id, date, sought role and both addresses.
 */
package com.elviren.baseui.views.compose

import com.elviren.basedomain.model.core.Role

data class ShareData(
    val link: String,
    val rideId: String,
    val date: String,
    val soughtRole: Role,
    val startAddress: String,
    val endAddress: String,
)
