package com.elviren.basedomain.usecase.ridewizard

/**
 * Variants compare by value, so two EditSingle modes with the same intentId are equal.
 */
sealed class WizardMode {
    /** Fresh flow. */
    data object New : WizardMode()

    /** Single-ride edit. */
    data class EditSingle(val intentId: String) : WizardMode()

    /** Single-occurrence recurrence edit. */
    data class EditSingleRecurrence(val intentId: String) : WizardMode()

    /** Edit of an outwards/return pair. */
    data class EditSequence(val outwardsId: String, val returnId: String) : WizardMode()

    /** Whole-sequence recurrence edit. */
    data class EditRecurringSequence(val outwardsId: String, val returnId: String) : WizardMode()

    /**
     * Carries no ids, unlike the edit modes.
     */
    data object Duplicate : WizardMode()
}
