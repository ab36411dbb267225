/*
 * Company name and image strings embedded in both follower and followed person records.
 */
package com.elviren.basedomain.model

data class ForeignCompany(
    val companyName: String,
    val companyImage: String,
)
