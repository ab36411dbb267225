/*
 * Immutable record of a name, picture string and company name, compared by all three values.
 */
package com.elviren.baseui.views.compose

data class PersonData(
  val name: String,
  val picture: String,
  val companyName: String,
)
