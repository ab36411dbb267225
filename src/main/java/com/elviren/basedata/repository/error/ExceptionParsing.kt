/*
 * Wraps suspending remote calls so their exceptions come back as Failure values instead of
 * propagating. requestWithTry runs a call under a timeout, returns Right on success, and maps each
 * caught exception type to a Failure. HTTP errors go through convertErrorBody, which reads the
 * body's "error" object with Moshi, and then through parseError. Server constraint errors held as
 * AppApiError are mapped by object, field and constraint, and authenticator errors by their type.
 * Any case that is not matched becomes Failure.Unknown.
 */
package com.elviren.basedata.repository.error

import com.elviren.authentication.AuthenticatorError
import com.elviren.authentication.AuthenticatorException
import com.elviren.basedata.local.dao.UserProfileEditingDao
import com.elviren.basedata.remote.model.base.Error
import com.elviren.basedata.remote.model.base.parseError
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.right
import com.elviren.logging.AppLogger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import org.json.JSONObject
import retrofit2.HttpException

/**
 * In milliseconds, as withTimeout expects, so 60_000 gives a 60 second limit per call.
 */
const val DEFAULT_CALL_TIMEOUT = 60_000L

/**
 * Only Exception subclasses are caught, so a thrown Error still propagates to the caller.
 */
suspend fun <R> requestWithTry(call: suspend () -> R): Either<Failure, R> {
    return try {
        withTimeout(DEFAULT_CALL_TIMEOUT) { call.invoke().right() }
    } catch (e: Exception) {
        // TimeoutCancellationException extends CancellationException, so its branch must stay
        // above the cancellation branch, or every timeout would be rethrown as a cancellation.
        val failure = when (e) {
            is IOException -> Failure.NetworkConnection
            is HttpException -> try {
                // If the body is not JSON or has no "error" object, the throw is caught below and
                // reported as a ServerError carrying the HTTP message and response.
                convertErrorBody(e).parseError()
            } catch (parseException: Exception) {
                Failure.ServerError("${e.message()} ${e.response()}")
            }
            is AuthenticatorException -> parseAuthenticatorError(e)
            is TimeoutCancellationException -> Failure.Timeout
            is NoCurrentActiveUserException -> Failure.AccessTokenError
            is CancellationException -> throw e
            is UserProfileEditingDao.UninitializedUserProfileSettingsException -> Failure.ProfileFailure.UnableToSaveInfo
            else -> Failure.Unknown
        }
        // HTTP failures are logged as message and response text without a stack trace.
        // Cancellations were rethrown above and never get here.
        if(e is HttpException) AppLogger.e("${e.message()} ${e.response()}")
        else AppLogger.e(e, e.message)
        // Cancellation of the caller is rethrown above; every other failure is returned as a Left.
        left(failure)
    }
}

@Throws(Exception::class)
fun convertErrorBody(throwable: HttpException): Error? {
    // string() consumes the OkHttp error body, so it can be read only once. A missing response or
    // body gives null.
    return throwable.response()?.errorBody()?.string()?.let {
        // For a body such as {"error":{...}}, only the inner object is kept and serialized again
        // for Moshi. getJSONObject throws if the key is absent or is not an object.
        val error = JSONObject(it).getJSONObject("error")
        // A new Moshi instance and adapter are built on every call.
        val moshi = Moshi.Builder().build()
        val adapter: JsonAdapter<Error> = moshi.adapter(Error::class.java)
        adapter.fromJson(error.toString())
    }
}

/**
 * Every branch returns, so only the first error in the list decides the result. For
 * [Car/licenseplate/unique, UserPoi/shortName] the result is CarLicensePlateAlreadyUsed.
 */
fun parseObjectConstraintViolationExceptionErrors(errors: List<AppApiError>): Failure {
    for (error in errors) {
        when (error.forObject) {
            "UserPoi" -> return parseUserPoi(error)
            "Intent", "RecurringIntent" -> return parseIntentOrRecurringIntent(error)
            "RecurringSequence", "Sequence" -> return parseRecurringSequenceAndSequence(error)
            "Car" -> return parseCar(error)
            "Blacklist" -> return Failure.SettingsFailure.UserAlreadyBlocked
            else -> return Failure.Unknown
        }
    }
    // Reached only when the list is empty.
    return Failure.Unknown
}

/**
 * Any constraint on shortName gives InvalidPOIName.
 */
private fun parseUserPoi(error: AppApiError): Failure {
    return when (error.forField) {
        "shortName" -> Failure.PoiFailure.InvalidPOIName
        else -> Failure.Unknown
    }
}

private fun parseCar(error: AppApiError): Failure {
    return when (error.forField) {
        "licenseplate" ->
            when {
                error.constraint == "unique" -> Failure.RideCreationFailure.CarLicensePlateAlreadyUsed
                // This is a substring match, so a constraint such as "maximum string length of 20"
                // maps here.
                error.constraint.contains("maximum string length of") -> Failure.RideCreationFailure.CarLicensePlateTooLong
                else -> Failure.Unknown
            }
        "description" ->
            if (error.constraint.contains("maximum string length of")) {
                Failure.RideCreationFailure.CarDescriptionTooLong
            } else {
                Failure.Unknown
            }
        else -> Failure.Unknown
    }
}

/**
 * The same code "time_interval_too_small" maps by field: on legs it gives InconsistentTimes, on
 * route it gives TimeIntervalTooSmall.
 */
private fun parseRecurringSequenceAndSequence(error: AppApiError): Failure {
    return when (error.forField) {
        "legs" -> when (error.constraint) {
            "time_interval_too_small" -> Failure.RideCreationFailure.InconsistentTimes
            "time_between_legs_too_long" -> Failure.RideCreationFailure.TimeBetweenLegsTooLong
            "inconsistent_times" -> Failure.RideCreationFailure.InconsistentTimes
            else -> Failure.Unknown
        }
        "route" ->
            if (error.constraint == "time_interval_too_small") {
                Failure.RideCreationFailure.TimeIntervalTooSmall
            } else {
                Failure.Unknown
            }
        else -> Failure.Unknown
    }
}

/**
 * Field names and constraint codes are compared exactly and are case-sensitive.
 */
private fun parseIntentOrRecurringIntent(error: AppApiError): Failure {
    return when (error.forField) {
        "route" -> when (error.constraint) {
            "walking_distance" -> Failure.RideCreationFailure.StartWaypointTooCloseToEndWaypoint
            "time_interval_too_small" -> Failure.RideCreationFailure.TimeIntervalTooSmall
            else -> Failure.Unknown
        }
        "time" -> when (error.constraint) {
            "time_interval_too_small" -> Failure.RideCreationFailure.TimeIntervalTooSmall
            "too_small" -> Failure.RideCreationFailure.TimeIntervalTooSmall
            "conflict" -> Failure.RideCreationFailure.ConflictWithAnotherRideIntent
            "departure_after_arrival" -> Failure.RideCreationFailure.ReturnDepartureDateBeforeOutwardsDepartureDate
            "in_past" -> Failure.RideCreationFailure.TimeInThePast
            else -> Failure.Unknown
        }
        "sequence" ->
            if (error.constraint == "nosequence") {
                Failure.RideCreationFailure.SequenceRequired
            } else {
                Failure.Unknown
            }
        else -> Failure.Unknown
    }
}

/**
 * Any error type not listed here maps to Unknown.
 */
fun parseAuthenticatorError(e: AuthenticatorException): Failure =
    when (e.errorType) {
        AuthenticatorError.InvalidEmailAddress -> Failure.LoginRegisterFailure.InvalidEmailAddress
        AuthenticatorError.InvalidUserUUID -> Failure.LoginRegisterFailure.InvalidUserId
        AuthenticatorError.InvalidUsernameOrPassword -> Failure.LoginRegisterFailure.InvalidUserNameOrPassword
        AuthenticatorError.UnverifiedEmailAddress -> Failure.LoginRegisterFailure.UnverifiedEmailAddress
        AuthenticatorError.UserAlreadyExists -> Failure.LoginRegisterFailure.UserAlreadyExists
        AuthenticatorError.WrongCurrentPassword -> Failure.SettingsFailure.WrongCurrentPassword
        AuthenticatorError.ForbiddenRegistrationEmail -> Failure.LoginRegisterFailure.ForbiddenRegistrationEmail
        else -> Failure.Unknown
    }
