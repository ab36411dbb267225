/*
 * Models the maintenance screen as either maintenance, carrying mail and phone contacts, or OK.
 */
package com.elviren.baseui.ui

import androidx.core.net.MailTo

sealed class MaintenanceScreenState {
    data class Maintenance(val mailTo: MailTo, val telephoneNumber: String): MaintenanceScreenState()
    data object OK : MaintenanceScreenState()
}
