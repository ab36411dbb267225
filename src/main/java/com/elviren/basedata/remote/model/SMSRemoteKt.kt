@file:JvmName("SMSRemoteKt")

package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.TelephoneNumberStatus

/**
 * A null receiver maps to empty detail, not verified, and no usage types.
 */
fun SMSRemote?.toDomainModel() = TelephoneNumberStatus(
    number = this?.detail.orEmpty(),
    isVerified = this?.verified ?: false,
    usageTypes = this?.usageTypes ?: emptyList()
)

/**
 * Empty detail yields null, and empty usageTypes are sent as null; verified stays null.
 */
fun encodeSMSObject(detail: String, usageTypes: List<String>): SMSRemote? =
    if (detail.isEmpty()) {
        null
    } else {
        SMSRemote(
            detail = detail,
            usageTypes = usageTypes.ifEmpty { null },
        )
    }
