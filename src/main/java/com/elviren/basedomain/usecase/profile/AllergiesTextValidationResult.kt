/*
 * Outcomes of the allergies text check: too long, unchanged, or acceptable change.
 */
package com.elviren.basedomain.usecase.profile

sealed class AllergiesTextValidationResult {
    object Invalid : AllergiesTextValidationResult()
    object Valid : AllergiesTextValidationResult()
    object Void : AllergiesTextValidationResult()
}
