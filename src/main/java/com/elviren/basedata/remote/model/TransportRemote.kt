/*
 * Remote transport entry in which name and headsign may be null.
 */
package com.elviren.basedata.remote.model

data class TransportRemote(
    val name: String?,
    val headsign: String?,
    val mode: String,
)
