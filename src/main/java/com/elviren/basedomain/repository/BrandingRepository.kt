package com.elviren.basedomain.repository

import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.BrandingTheme

import kotlinx.coroutines.flow.Flow

/**
 * Both setters return the resulting theme, so a caller does not need to wait on getBranding.
 */
interface BrandingRepository {

    // Get the current branding theme stream
    fun getBranding(): Flow<BrandingTheme>

    // Set branding according to company
    suspend fun setBrandingThemeFromCompanyId(companyId: String): Either<Failure, BrandingTheme>

    // Set branding to default
    suspend fun setBrandingThemeToDefault(): Either<Failure, BrandingTheme>

}
