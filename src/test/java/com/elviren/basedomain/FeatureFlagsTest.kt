/*
 * Plain JUnit tests of domain rules without Android. service builds a FeatureService whose
 * DebugProvider reports a fixed flavor and isDebug false. The lottery test calls getLotteryStatus
 * on each state. options runs the SecurityOptions use case. Its repositories come from fake, which
 * takes method names paired with lambdas that return Right values.
 */
package com.elviren.basedomain

import com.elviren.basedomain.model.LeaderboardState
import com.elviren.basedomain.model.LotteryState
import com.elviren.basedomain.model.ProfileGamificationData
import com.elviren.basedomain.model.TravelledDistance
import com.elviren.basedomain.model.core.Feature as AccountFeature
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.basedomain.model.core.Gender
import com.elviren.basedomain.model.core.Name
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.usecase.settings.CompanyAssignmentStatus
import com.elviren.basedomain.usecase.settings.SecurityOptions
import com.elviren.basedomain.usecase.settings.SecurityOptionsResult
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.util.getLotteryStatus
import com.elviren.debugprovider.DebugProvider
import com.elviren.debugprovider.Flavor
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** App features by build flavor, and the account features that switch gamification and payment. */
class FeatureFlagsTest {
    private fun service(flavor: Flavor) = FeatureService(object : DebugProvider {
        override val flavor = flavor
        // isDebug is false, so only the flavor decides the default state of each feature.
        override val isDebug = false
    })

    @Test
    fun `debug panel and consent are on in dev and staging only, and can be toggled`() {
        assertTrue(service(Flavor.Dev).isEnabled(Feature.DebugPanel))
        assertTrue(service(Flavor.Staging).isEnabled(Feature.OneTrustConsent))
        val prod = service(Flavor.Prod)
        assertFalse(prod.isEnabled(Feature.DebugPanel))
        // A feature that is off by default in Prod can be switched on and back off at runtime on
        // the same service.
        prod.enable(Feature.MaintenanceScreen)
        assertTrue(prod.isEnabled(Feature.MaintenanceScreen))
        prod.disable(Feature.MaintenanceScreen)
        assertFalse(prod.isEnabled(Feature.MaintenanceScreen))
    }

    @Test
    fun `the lottery asks only undecided users whose account has not opted out`() {
        // Only HasNotMadeDecision with no opt-out feature gives shouldShow true; accepting, or the
        // GamificationOptOutLottery feature, gives false.
        assertTrue(LotteryState.HasNotMadeDecision.getLotteryStatus(emptyList()).shouldShow)
        assertFalse(LotteryState.HasAccepted.getLotteryStatus(emptyList()).shouldShow)
        assertFalse(
            LotteryState.HasNotMadeDecision.getLotteryStatus(listOf(AccountFeature.GamificationOptOutLottery)).shouldShow
        )
    }

    private fun options(features: List<AccountFeature>, leaderboard: LeaderboardState, freeUser: Boolean) = runBlocking {
        // Only the leaderboard state varies here; the lottery state is HasAccepted and all counts
        // and the distance are zero.
        val gamification = ProfileGamificationData(leaderboard, LotteryState.HasAccepted, 0, 0, 0, TravelledDistance(0, DistanceUnit.Metric))
        // freeUser goes in at this argument position of Person; every other field is a fixed
        // placeholder.
        val person = Person("u", Name("A", "B", ""), "", "", "", Gender.NoInput, "", freeUser, null, false, "", "")
        val users = fake<UserRepository>(
            "getGamification" to { _ -> gamification.right() },
            "getLocalUser" to { _ -> person.right() },
        )
        val settings = fake<SettingsRepository>("getAvailableAccountFeatures" to { _ -> features.right() })
        (SecurityOptions(users, settings).execute(BaseUseCase.None()) as Either.Right<SecurityOptionsResult>).b
    }

    @Test
    fun `security options follow the account features and the user's decisions`() {
        val all = listOf(AccountFeature.GamificationLeaderboard, AccountFeature.PaymentPayPal)
        // Case: leaderboard and PayPal features, leaderboard accepted, freeUser true; experience
        // and payment are on and the status is CanBeAssigned.
        val decided = options(all, LeaderboardState.HasAccepted, freeUser = true)
        assertTrue(decided.isExperienceEnabled)
        assertTrue(decided.isPaymentEnabled)
        assertEquals(CompanyAssignmentStatus.CanBeAssigned, decided.companyAssignmentStatus)
        // Changing only the leaderboard to HasNotMadeDecision (with freeUser false) turns
        // experience off.
        assertFalse(options(all, LeaderboardState.HasNotMadeDecision, freeUser = false).isExperienceEnabled)
        val optedOut = options(all + AccountFeature.GamificationOptOutExperience, LeaderboardState.HasAccepted, false)
        assertFalse(optedOut.isExperienceEnabled)
        // This case differs from the first in both the opt-out feature and freeUser, so this pair
        // alone doesn't show which one gives PreviewOnly.
        assertEquals(CompanyAssignmentStatus.PreviewOnly, optedOut.companyAssignmentStatus)
        // With no account features, payment is off.
        assertFalse(options(emptyList(), LeaderboardState.HasAccepted, false).isPaymentEnabled)
    }
}
