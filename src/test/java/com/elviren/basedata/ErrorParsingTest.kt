/*
 * Checks how requestWithTry maps what its block throws to an Either.Left holding a Failure.
 * failureFor wraps a status and a raw body in a Retrofit HttpException, so the backend's JSON
 * error bodies can be fed in directly. violation builds an OBJECT_CONSTRAINT_VIOLATION body whose
 * single jsonDetail entry names an object, field and constraint. The last test covers bodies that
 * are not JSON and exceptions other than HttpException.
 */
package com.elviren.basedata

import com.elviren.basedata.repository.error.NoCurrentActiveUserException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import java.io.IOException
import kotlinx.coroutines.runBlocking
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.HttpException
import retrofit2.Response

/** How requestWithTry turns what a call throws, and the backend's error bodies, into Failures. */
@RunWith(RobolectricTestRunner::class)
class ErrorParsingTest {

    private fun failureFor(status: Int, body: String): Failure = runBlocking {
        // The block always throws, so the result is cast to Left; a Right would make the cast
        // fail.
        val result = requestWithTry<Unit> { throw HttpException(Response.error<Unit>(status, body.toResponseBody())) }
        (result as Either.Left).a
    }

    private fun violation(obj: String, field: String, constraint: String) = """{"error":{"messageId":
        "OBJECT_CONSTRAINT_VIOLATION","jsonDetail":[{"constraint":"$constraint","field":"$field",
        "object":"$obj","type":"constraint"}]}}"""

    @Test
    fun `message ids and error codes map to their failures`() {
        assertEquals(Failure.SettingsFailure.InvalidSMSCode, failureFor(400, """{"error":{"messageId":"VERIFICATION_NO_VERIFICATION_PENDING"}}"""))
        assertEquals(Failure.SettingsFailure.TooManySMSResends, failureFor(400, """{"error":{"messageId":"VERIFICATION_TOO_MANY_RESENDS"}}"""))
        assertEquals(Failure.AccessTokenError, failureFor(403, """{"error":{"messageId":"SECURITY_CSRF_TOKEN_INVALID"}}"""))
        assertEquals(Failure.FailedToCalculateRoute, failureFor(400, """{"error":{"messageId":"GEOCODER_FAILED_TO_RESOLVE_ROUTE"}}"""))
        assertEquals(Failure.DeprecatedUserAgent, failureFor(400, """{"error":{"messageId":"SERVICE_DEPRECATED_USER_AGENT"}}"""))
        // Here the key is errorCode, not messageId, and it still maps to its own failure.
        assertEquals(Failure.RatingFailure.MinimumAmountOfRatingsNotReached, failureFor(400, """{"error":{"errorCode":"NOT_ENOUGH_RATINGS"}}"""))
        // An unknown messageId with status 410 gives ServerError carrying the body's message text.
        assertEquals(Failure.ServerError("gone"), failureFor(410, """{"error":{"messageId":"OTHER","message":"gone"}}"""))
    }

    @Test
    fun `constraint violations map by object, field and constraint`() {
        assertEquals(Failure.PoiFailure.InvalidPOIName, failureFor(400, violation("UserPoi", "shortName", "pattern")))
        assertEquals(Failure.RideCreationFailure.CarLicensePlateTooLong, failureFor(400, violation("Car", "licenseplate", "maximum string length of 10")))
        assertEquals(Failure.RideCreationFailure.ConflictWithAnotherRideIntent, failureFor(400, violation("Intent", "time", "conflict")))
        // The same constraint maps to TimeIntervalTooSmall on Sequence.route but to
        // InconsistentTimes on RecurringSequence.legs.
        assertEquals(Failure.RideCreationFailure.TimeIntervalTooSmall, failureFor(400, violation("Sequence", "route", "time_interval_too_small")))
        assertEquals(Failure.RideCreationFailure.InconsistentTimes, failureFor(400, violation("RecurringSequence", "legs", "time_interval_too_small")))
        // The field and constraint that map for Intent give Unknown on Trip, so the object name is
        // part of the match.
        assertEquals(Failure.Unknown, failureFor(400, violation("Trip", "time", "conflict")))
        // A constraint violation with no jsonDetail at all falls back to Unknown.
        assertEquals(Failure.Unknown, failureFor(400, """{"error":{"messageId":"OBJECT_CONSTRAINT_VIOLATION"}}"""))
    }

    @Test
    fun `bodies that are not errors and other exceptions get their own failures`() = runBlocking {
        // A 502 with an HTML body is still a ServerError; only its type is checked, not its
        // message.
        assertTrue(failureFor(502, "<html>bad gateway</html>") is Failure.ServerError)
        assertEquals(Either.Left(Failure.NetworkConnection), requestWithTry<Unit> { throw IOException("offline") })
        assertEquals(Either.Left(Failure.AccessTokenError), requestWithTry<Unit> { throw NoCurrentActiveUserException })
        // error() throws IllegalStateException, which maps to Unknown.
        assertEquals(Either.Left(Failure.Unknown), requestWithTry<Unit> { error("bug") })
    }
}
