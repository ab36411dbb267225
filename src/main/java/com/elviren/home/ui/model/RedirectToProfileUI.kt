/*
 * Sealed choice between opening one's own profile and opening another profile identified by
 * profileId.
 */
package com.elviren.home.ui.model

sealed class RedirectToProfileUI {
    object MyProfile : RedirectToProfileUI()

    class ForeignProfile(val profileId: String) : RedirectToProfileUI()
}
