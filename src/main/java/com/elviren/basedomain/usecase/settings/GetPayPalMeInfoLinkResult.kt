/*
 * Carries the help link chosen by GetPayPalMeInfoLink as a string.
 */
package com.elviren.basedomain.usecase.settings

data class GetPayPalMeInfoLinkResult(
    val link: String
)
