/*
 * Implements CompanyRepository by combining TwoGoApiService calls with local DAOs, running every
 * method except getCompanyInfo inside requestWithTry. Company lookups read only the local branding
 * cache. Suggested sites are fetched from the server only when the site cache is empty, and are
 * then written back to that cache. The site and company assignment flows call the API, parse each
 * reply with parseResponse, set a completion flag as a user property on the server, and then save
 * the returned user (and, for sites, the locations) through the DAOs.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.AuthDao
import com.elviren.basedata.local.dao.BrandingDao
import com.elviren.basedata.local.dao.LocationDao
import com.elviren.basedata.local.dao.SiteDao
import com.elviren.basedata.local.dao.UserDao
import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.mapper.mapFromEntity
import com.elviren.basedata.remote.model.AssignSiteRemote
import com.elviren.basedata.remote.model.SetSiteViaId
import com.elviren.basedata.remote.model.UserPropertyRemote
import com.elviren.basedata.remote.model.base.parseResponse
import com.elviren.basedata.remote.model.toPerson
import com.elviren.basedata.remote.model.toDomainModel as siteToDomainModel
import com.elviren.basedata.remote.model.toDomainModel
import com.elviren.basedata.repository.error.getCurrentAuthInfoOrThrowException
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.left
import com.elviren.basedomain.model.Company
import com.elviren.basedomain.model.SuggestedSite
import com.elviren.basedomain.model.core.Person
import com.elviren.basedomain.model.core.Site
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.right

class CompanyRepositoryImpl(
    private val apiService: TwoGoApiService,
    private val authDao: AuthDao,
    private val userDao: UserDao,
    private val locationDao: LocationDao,
    private val brandingDao: BrandingDao,
    private val siteDao: SiteDao
) : CompanyRepository {
    /**
     * Makes no network call. A null result from brandingDao becomes Failure.ItemNotFound, and any
     * other result becomes a Company built from its id, name and logo.
     */
    override suspend fun getCompanyInfo(companyId: String): Either<Failure, Company> {
        val entity = brandingDao.findCompanyById(companyId)
        return if (entity == null) {
            Failure.ItemNotFound.left()
        } else {
            Company(entity.id, entity.name, entity.logo).right()
        }
    }

    override suspend fun getSuggestedSitesForUser(): Either<Failure, List<SuggestedSite>> =
        requestWithTry {
            // When the cache is empty, the sites are fetched for the authenticated user. Otherwise
            // the cached list is read a second time and reused.
            val sites = if (siteDao.getCachedSuggestedSites().isEmpty()) {
                val userId = (authDao).getCurrentAuthInfoOrThrowException().userId
                (apiService.getSuggestedSitesForUser(userId)).parseResponse()
            } else siteDao.getCachedSuggestedSites()

            // The list is stored even when it came from the cache, so the cache always holds what
            // this call returns.
            siteDao.setSites(sites)
            sites.map { it.toDomainModel() }
        }

    override suspend fun assignUserToSite(siteId: String): Either<Failure, Unit> =
        requestWithTry {
            val userId = (authDao).getCurrentAuthInfoOrThrowException().userId
            // The assignment uses the SetSiteViaId overload, and its response is saved as the
            // current user at the end of the method.
            val response = (apiService.assignSite(SetSiteViaId(siteId), userId)).parseResponse()
            val savedLocations = (apiService.getUserSavedLocations(userId)).parseResponse()
            val locations = (apiService.getAllLocations()).parseResponse()
            // This setUserProperty response is not passed through parseResponse here.
            apiService.setUserProperty(
                userId,
                UserPropertyRemote("hasCompletedSiteAssignment", "true")
            )

            userDao.setUser(response)
            (savedLocations.mapNotNull { it.mapFromEntity() } + locations.mapNotNull { it.mapFromEntity() }).run {
                locationDao.setLocations(this)
            }
        }

    override suspend fun assignUserToCompany(token: String): Either<Failure, Pair<Person, Site>> =
        requestWithTry {
            // The user id here comes from userDao, not from authDao as in the other methods.
            val userId = userDao.getUserOrThrowException().userId
            val response = (apiService.assignSite(
                    userId,
                    AssignSiteRemote(token, userId)
                )).parseResponse()
            // The Person and Site are both derived from the same assignSite response before it is
            // stored.
            val person = response.toPerson()
            val site = response.site.siteToDomainModel()
            apiService.setUserProperty(
                userId,
                UserPropertyRemote("hasCompletedOrganizationAssignment", "true")
            )

            userDao.setUser(response)
            Pair(person, site)
        }

    /**
     * Sets the same organization-assignment flag that assignUserToCompany sets, without assigning
     * anything. Here the property response is parsed before Success is returned.
     */
    override suspend fun skipOrgAssignment(): Either<Failure, Success> = requestWithTry {
        val userId = (authDao).getCurrentAuthInfoOrThrowException().userId
        apiService.setUserProperty(
            userId,
            UserPropertyRemote("hasCompletedOrganizationAssignment", "true")
        ).parseResponse()

        Success
    }
}
