/*
 * Basic company record: an identifier, a display name and a picture string.
 */
package com.elviren.basedomain.model

data class Company(
    val id: String,
    val companyName: String,
    val picture: String,
)
