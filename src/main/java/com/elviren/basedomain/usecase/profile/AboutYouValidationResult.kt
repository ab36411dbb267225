/*
 * Outcomes of the about-you check: too long, unchanged, or acceptable change.
 */
package com.elviren.basedomain.usecase.profile

sealed class AboutYouValidationResult {
    object Invalid : AboutYouValidationResult()
    object Valid : AboutYouValidationResult()
    object Void : AboutYouValidationResult()
}
