/*
 * Logs the user out. It first resets the branding theme and the live-location status, then clears
 * the session through the auth repository, and finally tells the caller to go to the
 * login/register screen.
 */
package com.elviren.basedomain.usecase.settings

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.basedomain.repository.AuthRepository
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.repository.LiveLocationNotificationRepository
import com.elviren.basedomain.usecase.home.LiveLocationStatus
import com.elviren.basedomain.right

class Logout(
    private val authRepository: AuthRepository,
    private val brandingRepository: BrandingRepository,
    private val liveLocationNotificationRepository: LiveLocationNotificationRepository
) : BaseUseCase<RedirectTo, BaseUseCase.None>() {
    /**
     * Takes no input, since None is the empty parameter type.
     */
    override suspend fun execute(params: BaseUseCase.None): Either<Failure, RedirectTo> {
        brandingRepository.setBrandingThemeToDefault()
        liveLocationNotificationRepository.setLiveLocationStatus(LiveLocationStatus.Inactive)
        authRepository.logout()
        // This method itself never builds a Left: its only return is this Right.
        return RedirectTo.ToLoginRegister.right()
    }
}
