package com.elviren.basedomain.model.ridewizard

/**
 * Singletons, so states compare by identity and carry no email itself.
 */
sealed class PaypalCtaStatusType {
    // Should add PayPal email
    object AddEmail : PaypalCtaStatusType()

    // Something went wrong with PayPal email
    object EmailWrong : PaypalCtaStatusType()

    // Everything is okay with PayPal email
    object NoAction : PaypalCtaStatusType()
}
