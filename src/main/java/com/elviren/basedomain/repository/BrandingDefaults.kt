package com.elviren.basedomain.repository

import com.elviren.basedomain.model.BrandingTheme

/** The branding used while no company is chosen: the app's own theme and no company logo. */
object BrandingDefaults {
    val DEFAULT_THEME_AND_LOGO = BrandingTheme(themeName = "AppTheme", companyLogo = "")
}
