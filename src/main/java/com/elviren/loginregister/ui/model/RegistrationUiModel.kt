/*
 * Holds the registered e-mail for the UI, mapped from a domain Registration.
 */
package com.elviren.loginregister.ui.model

import com.elviren.basedomain.model.Registration

data class RegistrationUiModel(
    val email: String,
)

internal fun Registration.toUiModel(): RegistrationUiModel = RegistrationUiModel(
    email
)
