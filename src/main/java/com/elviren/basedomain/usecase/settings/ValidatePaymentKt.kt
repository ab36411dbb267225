/*
 * Checks a payment username rule by rule, so the first failing rule decides which Left is
 * returned.
 */
@file:JvmName("ValidatePaymentKt")

package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.right

fun validatePaymentEmail(input : String): Either<Failure, Success> = when {
    // Blank input counts as empty, but later rules see the untrimmed input, so spaces count toward
    // length and fail the letters-or-digits rule.
    input.trim().isEmpty() -> Failure.PaymentFailure.EmptyUsername.left()
    // Example: 21 characters is TooLong, while exactly 20 goes on.
    input.length > 20 -> Failure.PaymentFailure.TooLong.left()
    !ValidatePayment.regexValidation1.containsMatchIn(input) -> Failure.PaymentFailure.MissingMandatoryLetter.left()
    // Reached only when a letter is present, so "ab1" passes while "ab_1" fails here.
    !ValidatePayment.regexValidation2.containsMatchIn(input) -> Failure.PaymentFailure.ContainsSpecialCharacters.left()
    else -> Success.right()
}
