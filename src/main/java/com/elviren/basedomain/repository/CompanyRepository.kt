/*
 * Contract for linking a user to an organisation: look up a company, join one with a token that
 * returns both the person and the site, list suggested sites, pick a site by id, or skip the
 * assignment step.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.Company
import com.elviren.basedomain.model.SuggestedSite
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.model.core.Success

interface CompanyRepository {
    suspend fun getCompanyInfo(companyId: String): Either<Failure, Company>
    suspend fun assignUserToCompany(token: String): Either<Failure, Pair<Person, Site>>
    suspend fun getSuggestedSitesForUser(): Either<Failure, List<SuggestedSite>>
    suspend fun assignUserToSite(siteId: String): Either<Failure, Unit>
    suspend fun skipOrgAssignment(): Either<Failure, Success>
}
