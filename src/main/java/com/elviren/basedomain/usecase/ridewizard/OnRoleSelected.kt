/*
 * Stores the chosen role in the ride wizard and returns that same role as a success.
 */
package com.elviren.basedomain.usecase.ridewizard

import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Role
import com.elviren.basedomain.repository.RideWizardRepository
import com.elviren.basedomain.right

class OnRoleSelected(private val wizardRepository: RideWizardRepository) :
    BaseUseCase<Role, OnRoleSelected.OnRoleSelectedParams>() {

    override suspend fun execute(params: OnRoleSelectedParams): Either<Failure, Role> {
        // Read, copy, write: only the role changes, and every other wizard field is saved exactly
        // as it was read.
        wizardRepository.setWizard(wizardRepository.getWizard().copy(role = params.role))
        return right(params.role)
    }

    class OnRoleSelectedParams(val role: Role)
}
