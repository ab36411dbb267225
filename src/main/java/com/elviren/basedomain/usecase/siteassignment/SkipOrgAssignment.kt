package com.elviren.basedomain.usecase.siteassignment

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.CompanyRepository

/** Records that the user skipped joining an organisation; the repository's result is returned. */
class SkipOrgAssignment(
    private val companyRepository: CompanyRepository,
) : BaseUseCase<Success, BaseUseCase.None>() {
    override suspend fun execute(params: None) = companyRepository.skipOrgAssignment()
}
