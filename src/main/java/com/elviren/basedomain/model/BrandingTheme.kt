/*
 * Holds a theme name and a company logo string for branding.
 */
package com.elviren.basedomain.model

data class BrandingTheme(
    val themeName: String,
    val companyLogo: String
)
