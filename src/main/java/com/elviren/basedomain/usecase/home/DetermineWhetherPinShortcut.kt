/*
 * Decides which home-screen shortcut, if any, to offer the locally stored user. It combines a
 * persisted "already requested" flag from ShortcutRepository with the user's free status, company
 * id and the build flavor. Free users get one default logo shortcut. Other users get a
 * company-specific logo only when their id matches a constant and the flavor fits. Whenever a
 * shortcut is returned, the flag is set first, so later calls yield NoShortcut.
 */
package com.elviren.basedomain.usecase.home

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.base.BaseUseCase.None
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.repository.ShortcutRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.right
import com.elviren.debugprovider.DebugProvider
import com.elviren.debugprovider.Flavor

class DetermineWhetherPinShortcut(
    private val shortcutRepository: ShortcutRepository,
    private val userRepository: UserRepository,
    private val debugProvider: DebugProvider
) :
    BaseUseCase<ShortcutToPinResult, None>() {
    override suspend fun execute(params: None): Either<Failure, ShortcutToPinResult> {

        // Read once, before the user is loaded; both branches below decide on this snapshot.
        val hasShortcutBeenRequested = shortcutRepository.hasShortcutBeenRequested
        // A failed or empty user lookup ends with NoShortcut and leaves the flag untouched, so a
        // later call can still offer a shortcut.
        val currentUser = userRepository.getLocalUser().getOrElse(null) ?: return ShortcutToPinResult.NoShortcut.right()

        return if (currentUser.isFreeUser)
            if (hasShortcutBeenRequested)
                ShortcutToPinResult.NoShortcut.right()
            else {
                // Setting the flag before returning makes the free-user shortcut a one-time offer.
                shortcutRepository.hasShortcutBeenRequested = true
                ShortcutToPinResult.Shortcut.PendlernetzLogo.right()
            }

        else
            if (hasShortcutBeenRequested) (ShortcutToPinResult.NoShortcut.right()) else (getShortcut(currentUser))
    }

    // Company-specific logo shortcuts, each only offered in the matching build flavor.
    private fun getShortcut(currentUser: Person): Either.Right<ShortcutToPinResult> {
        // A matching id with the wrong flavor skips its inner if and falls through to the final
        // return. For example, a user with AUDI_TEST_ID_STAGING in a Prod build gets NoShortcut,
        // and the flag stays false.
        when {
            (currentUser.companyId == SAMI_ID) -> {
                // Production ids are honoured only in Prod builds, and the two test ids below only
                // in Staging builds.
                if (debugProvider.flavor == Flavor.Prod) {
                    shortcutRepository.hasShortcutBeenRequested = true
                    return ShortcutToPinResult.Shortcut.SAMILogo.right()
                }
            }
            (currentUser.companyId == SCHWARZ_GROUP_ID) -> {
                if (debugProvider.flavor == Flavor.Prod) {
                    shortcutRepository.hasShortcutBeenRequested = true
                    return ShortcutToPinResult.Shortcut.SchwarzGroupLogo.right()
                }
            }
            (currentUser.companyId == SPARKASSE_OBERLAND_ID) -> {
                if (debugProvider.flavor == Flavor.Prod) {
                    shortcutRepository.hasShortcutBeenRequested = true
                    return ShortcutToPinResult.Shortcut.MiO.right()
                }
            }
            (currentUser.companyId == AUDI_ID) -> {
                if (debugProvider.flavor == Flavor.Prod) {
                    shortcutRepository.hasShortcutBeenRequested = true
                    return ShortcutToPinResult.Shortcut.AudiLogo.right()
                }
            }
            (currentUser.companyId == MILA_ID) -> {
                if (debugProvider.flavor == Flavor.Prod) {
                    shortcutRepository.hasShortcutBeenRequested = true
                    return ShortcutToPinResult.Shortcut.MILALogo.right()
                }
            }
            (currentUser.companyId == SCHWARZ_GROUP_TEST_ID_STAGING) -> {
                if (debugProvider.flavor == Flavor.Staging) {
                    shortcutRepository.hasShortcutBeenRequested = true
                    return ShortcutToPinResult.Shortcut.SchwarzGroupLogo.right()
                }
            }
            (currentUser.companyId == AUDI_TEST_ID_STAGING) -> {
                if (debugProvider.flavor == Flavor.Staging) {
                    shortcutRepository.hasShortcutBeenRequested = true
                    return ShortcutToPinResult.Shortcut.AudiLogo.right()
                }
            }
            else -> return ShortcutToPinResult.NoShortcut.right()
        }
        // Reached only when an id matched but the flavor did not.
        return ShortcutToPinResult.NoShortcut.right()
    }

    /**
     * Ids are matched by exact string equality against companyId. The two staging ids lead to the
     * same shortcuts as two of the production ids.
     */
    companion object {

        const val SAMI_ID = "601969415"
        const val SCHWARZ_GROUP_ID = "577644467"
        const val SPARKASSE_OBERLAND_ID = "1023728399"
        const val AUDI_ID = "1010469688"
        const val MILA_ID = "1000522612"

        const val SCHWARZ_GROUP_TEST_ID_STAGING = "2449773"

        const val AUDI_TEST_ID_STAGING = "4476608"
    }
}
