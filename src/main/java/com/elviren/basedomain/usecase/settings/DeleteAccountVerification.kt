/*
 * Holds one flag, isValid, for an account-deletion verification.
 */
package com.elviren.basedomain.usecase.settings

data class DeleteAccountVerification(val isValid: Boolean)
