/*
 * Gathers the contact email, hotline number and FAQ URL from the legal repository, plus the
 * signed-in user's email, into one result that execute always wraps as Right.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.core.emptyAuth
import com.elviren.basedomain.model.settings.ContactEmailAndPhone
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.LegalRepository
import com.elviren.basedomain.right

class GetContactEmailFAQAndContactPhoneNum(
    private val legalRepository: LegalRepository,
    private val authRepository: AuthRepository
) : BaseUseCase<ContactEmailAndPhone, BaseUseCase.None>() {

    override suspend fun execute(params: None): Either<Failure, ContactEmailAndPhone> {

        // These three are read as plain properties, so they have no failure path here.
        val contactEmail = legalRepository.contactEmail
        val phoneNumber = legalRepository.hotlineNumber
        val faqUrl = legalRepository.faqUrl
        // An auth failure is not propagated: getOrElse falls back to emptyAuth(), so the user
        // email becomes whatever emptyAuth carries.
        val email = authRepository.getCurrentAuth().getOrElse(emptyAuth()).email

        return ContactEmailAndPhone(
            contactEmail = contactEmail,
            userEmail = email,
            hotlineNumber = phoneNumber,
            faqUrl = faqUrl
        ).right()

    }

}
