/*
 * Carries the entered telephone number and whether verification should be enabled.
 */
package com.elviren.profile.myprofile.settings

data class AddTelephoneNumberUI(
    val telephoneNumber: String,
    val shouldEnableVerify: Boolean,
)
