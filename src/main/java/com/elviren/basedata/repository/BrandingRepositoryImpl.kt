/*
 * Keeps the current branding theme in an in-memory state flow that starts at the default theme and
 * logo, and stores the chosen company through the DAO. Selecting a company first looks it up to
 * build its theme, then records the company and publishes the theme. Resetting clears the stored
 * company and publishes the default. Both setters wrap their work in requestWithTry and return the
 * theme they published.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.local.dao.BrandingDao
import com.elviren.basedata.local.dao.CurrentCompany
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.BrandingTheme
import com.elviren.basedomain.repository.BrandingDefaults.DEFAULT_THEME_AND_LOGO
import com.elviren.basedomain.repository.BrandingRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class BrandingRepositoryImpl(private val brandingDao: BrandingDao) : BrandingRepository {
    /**
     * Collectors of getBranding always see the default first, until a setter publishes another
     * theme.
     */
    private val _branding = MutableStateFlow(DEFAULT_THEME_AND_LOGO)
    override fun getBranding(): Flow<BrandingTheme> = _branding

    override suspend fun setBrandingThemeFromCompanyId(companyId: String): Either<Failure, BrandingTheme> =
        requestWithTry {
            // The lookup runs before any state changes, so if it throws, neither the stored
            // company nor the flow is changed.
            val theme = brandingThemeFromCompanyId(companyId)
            brandingDao.currentCompany = CurrentCompany(companyId)
            _branding.value = theme
            theme
        }

    override suspend fun setBrandingThemeToDefault(): Either<Failure, BrandingTheme> =
        requestWithTry {
            brandingDao.currentCompany = null
            _branding.value = DEFAULT_THEME_AND_LOGO
            DEFAULT_THEME_AND_LOGO
        }

    /**
     * Builds the theme for [companyId] with the "Branding." prefix,
     * falling back to the default logo when the company has none.
     */
    private fun brandingThemeFromCompanyId(companyId: String): BrandingTheme {
        // A missing company still yields a theme named from the id; only the logo falls back.
        val company = brandingDao.findCompanyById(companyId)
        return BrandingTheme(
            themeName = "Branding.$companyId",
            companyLogo = company?.logo ?: DEFAULT_THEME_AND_LOGO.companyLogo
        )
    }
}
