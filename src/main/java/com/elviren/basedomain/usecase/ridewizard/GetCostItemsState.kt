/*
 * Builds the ride wizard's cost items from the account's features, the payment username and the
 * wizard's current role. Cost sharing is added first when costs are displayed, then business trip
 * when that feature is present. Either item may be missing, so the list can be empty.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.model.core.Feature
import com.elviren.basedomain.model.core.PaymentInfo
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.repository.SettingsRepository
import com.elviren.basedomain.repository.UserRepository
import com.elviren.basedomain.right

class GetCostItemsState(
    private val settingsRepository: SettingsRepository,
    private val userRepository: UserRepository,
    private val rideWizardRepository: RideWizardRepository,
) : BaseUseCase<GetCostItemsStateResult, BaseUseCase.None>() {
    override suspend fun execute(params: None): Either<Failure, GetCostItemsStateResult> {
        // If the feature lookup fails, it falls back to no features, so neither item is added.
        val accountFeatures = settingsRepository.getAvailableAccountFeatures().getOrElse(emptyList())
        // If the payment lookup fails, the username is blank instead of the use case failing.
        val paymentUsername = userRepository.getPaymentUsername().getOrElse(PaymentInfo("")).username

        val wizardState = rideWizardRepository.getWizard()

        val items: MutableList<CostItems> = mutableListOf()
        // The cost sharing item's call to action depends on the features, the username and the
        // role the wizard holds.
        if (accountFeatures.contains(Feature.DisplayCosts)) {
            items.add(
                CostItems.CostSharing(
                    determinePayPalCtaState(
                        accountFeatures,
                        paymentUsername,
                        wizardState.role
                    )
                )
            )
        }
        if (accountFeatures.contains(Feature.HasBusinessTrip)) {
            items.add(CostItems.BusinessTrip)
        }

        // This always returns success, because repository failures were replaced by defaults
        // above.
        return GetCostItemsStateResult(items).right()
    }
}
