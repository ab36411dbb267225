/*
 * Data holder with a single status string that cannot be null.
 */
package com.elviren.basedata.remote.model

data class HealthCheckRemote(
    val status: String
)
