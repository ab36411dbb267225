/*
 * Remote model with an optional label and an optional timestamp.
 */
package com.elviren.basedata.remote.model

import java.time.OffsetDateTime

data class AlternativeChangeLocationRemote(
    val label: String?,

    val dateTime: OffsetDateTime?
)
