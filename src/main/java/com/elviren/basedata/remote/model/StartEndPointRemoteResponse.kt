/*
 * Models a start or end point, with an adapter generated by Moshi. A missing comment, poiName or
 * externalId becomes an empty string, while dateTime, label, address and location have no default.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonClass
import java.time.OffsetDateTime

@JsonClass(generateAdapter = true)
data class StartEndPointRemoteResponse(val comment: String? = "",
                                       val poiName: String? = "",
                                       val externalId: String? = "",
                                       val dateTime: OffsetDateTime,
                                       val label: String,
                                       val address: AddressRemote2,
                                       val location: LocationRemote,
                                       val providesParkingPlace: Boolean?,)
