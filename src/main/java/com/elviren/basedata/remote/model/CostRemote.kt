/*
 * Monetary amount held as a currency string and a double value.
 */
package com.elviren.basedata.remote.model

data class CostRemote(
    val currency: String,
    val value: Double
)
