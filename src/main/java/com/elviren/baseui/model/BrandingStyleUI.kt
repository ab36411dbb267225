/*
 * Pairs a theme style resource ID with a company logo string.
 */
package com.elviren.baseui.model

import androidx.annotation.StyleRes

data class BrandingStyleUI(@StyleRes val theme: Int, val companyLogo: String)
