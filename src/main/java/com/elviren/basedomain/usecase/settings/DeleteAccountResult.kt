/*
 * Result of DeleteAccount, which always sets shouldLogOut to true.
 */
package com.elviren.basedomain.usecase.settings

data class DeleteAccountResult(val shouldLogOut: Boolean)
