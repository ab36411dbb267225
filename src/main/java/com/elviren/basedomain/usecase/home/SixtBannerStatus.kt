/*
 * A two-state flag saying whether a banner is available.
 */
package com.elviren.basedomain.usecase.home

sealed class SixtBannerStatus {
    object Unavailable : SixtBannerStatus()
    object Available : SixtBannerStatus()
}
