/*
 * Closed set of wizard pages; its only case is a stateless singleton object.
 */
package com.elviren.basedomain.usecase.ridewizard

sealed class WizardPage {
    object OutwardsStart : WizardPage()
}
