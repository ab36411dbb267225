/*
 * The overflow menu is either hidden or shown with the person's block status.
 */
package com.elviren.profile.foreignprofile

sealed class OverflowMenuState {
    data class Show(val isPersonBlocked: Boolean) : OverflowMenuState()
    data object Hidden : OverflowMenuState()
}
