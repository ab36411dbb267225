/*
 * Declares the telephone number contract: reading the number with its verified status, setting a
 * number and sending a verification SMS to it. It also covers verifying with a code, deleting the
 * number, and a skip flag.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.TelephoneNumberStatus
import com.elviren.basedomain.model.core.Success

public interface TelephonyRepository {

    suspend fun getTelephoneNumberWithVerifiedStatus(): Either<Failure, TelephoneNumberStatus>
    /**
     * The skip flag calls return plain values with no Failure branch.
     */
    suspend fun getHasSkippedAddingTelephoneNumber(): Boolean
    suspend fun setSkipAddingNumberStatus(hasSkipped: Boolean): Success

    suspend fun setTelephoneNumberRemote(number: String): Either<Failure, TelephoneNumberStatus>

    suspend fun sendVerificationSMS(number: String): Either<Failure, String>
    suspend fun verifyPhoneNumberRemote(code: String): Either<Failure, TelephoneNumberStatus>

    suspend fun deleteNumber(): Either<Failure, Success>
}
