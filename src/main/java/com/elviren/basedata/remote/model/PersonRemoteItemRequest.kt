/*
 * Request body describing a person, serialized by Moshi through a generated adapter; firstName,
 * userId and rideSettings are required, and the other properties may be null.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PersonRemoteItemRequest(
    val displayName: String? = null,
    val firstName: String,
    val gender: String? = null,
    val lastName: String? = null,
    val site: SiteRemote? = null,
    val image: String? = null,
    val payment: PaymentRemoteRequest? = null,
    val userId: String,
    val sms: SMSRemote?,
    val rideSettings: RideSettingsRemoteRequest,
    val profileText: String?,
    val isSmoker: Boolean?,
    val allergies: String?
)
