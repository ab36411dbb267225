/*
 * Turns a scanned QR code string into an AssignCompanyFromQRCodeResult, or returns a QR parse
 * failure when the expected segment is missing.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.basedomain.right

class ParseQRCode() : BaseUseCase<AssignCompanyFromQRCodeResult, ParseQRCode.ParseQRCodeParams>() {

    data class ParseQRCodeParams(val code: String)

    override suspend fun execute(params: ParseQRCodeParams): Either<Failure, AssignCompanyFromQRCodeResult> {
        /**
         * Keeps everything after the first "create/", so "org/create/ab12" yields "ab12" and
         * "a/create/b/create/c" yields "b/create/c".
         */
        val localValue = params.code.substringAfter("create/")
        // A code without a "create/" segment is left unchanged and can't be parsed
        if (localValue == params.code) {
            return left(Failure.OrgAssignmentFailure.QRCodeParseError)
        }
        return right(AssignCompanyFromQRCodeResult(localValue))
    }
}
