/*
 * Maps a decoded Error to a domain Failure. It checks messageId codes first, then errorCode codes,
 * and otherwise falls back to a ServerError carrying the message text.
 */
package com.elviren.basedata.remote.model.base

import com.elviren.basedata.repository.error.parseObjectConstraintViolationExceptionErrors

import com.elviren.basedata.repository.error.AppApiError
import com.elviren.basedata.repository.error.parseObjectConstraintViolationExceptionErrors
import com.elviren.basedomain.failure.Failure

/**
 * Example: with longText null and shortText "Too short", text is "Too short"; with both null, the
 * constraint itself is used.
 */
private fun List<ErrorDetailItem>.parseObjectConstraintViolationExceptionDetails() = map {
    AppApiError(forObject = it.`object`, forField = it.field, constraint = it.constraint, text = it.longText ?: it.shortText ?: it.constraint)
}

/**
 * Branches are tried top to bottom, so an Error that matches a messageId case never reaches the
 * errorCode cases.
 */
fun Error?.parseError(): Failure = when {
    this == null -> Failure.Unknown

    this.messageId == "VERIFICATION_NO_VERIFICATION_PENDING" -> Failure.SettingsFailure.InvalidSMSCode

    this.messageId == "VERIFICATION_TOO_MANY_RESENDS" -> Failure.SettingsFailure.TooManySMSResends

    this.messageId == "SECURITY_CSRF_TOKEN_INVALID" -> Failure.AccessTokenError

    messageId == "OBJECT_CONSTRAINT_VIOLATION" -> {
        // When jsonDetail is null, the chain yields null and the result is Failure.Unknown.
        jsonDetail?.parseObjectConstraintViolationExceptionDetails()?.let(::parseObjectConstraintViolationExceptionErrors) ?: Failure.Unknown
    }
    messageId == "GEOCODER_FAILED_TO_RESOLVE_ROUTE" -> Failure.FailedToCalculateRoute

    messageId == "SERVICE_DEPRECATED_USER_AGENT" -> Failure.DeprecatedUserAgent

    errorCode == "NOT_ENOUGH_RATINGS" -> Failure.RatingFailure.MinimumAmountOfRatingsNotReached

    errorCode == "RATING_FEATURE_DISABLED" -> Failure.RatingFailure.RatingFeatureDisabled

    else -> Failure.ServerError(message = this.message ?: this.text ?: "")
}
