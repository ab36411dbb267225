/*
 * Lists the fixed set of destinations a redirect can name, each as a singleton object, so a `when`
 * over RedirectTo can be exhaustive without an else branch.
 */
package com.elviren.basedomain.model.core

/**
 * Represents a list of all possible redirections
 */
sealed class RedirectTo {
    data object ToHomeScreen : RedirectTo()
    data object ToLoginRegister : RedirectTo()
    data object ToFirstSteps : RedirectTo()
    data object ToVerifyTelephoneNumber : RedirectTo()
    data object ToAddTelephoneInTutorial : RedirectTo()
    data object ToAddHomeAddressInTutorial : RedirectTo()
    data object OrgAssignment : RedirectTo()
    data object SiteAssignment : RedirectTo()
    data object NewRideCreation : RedirectTo()
}
