package com.elviren.profile.model

import com.elviren.basedomain.model.CompanyPictureAndChosenSite

/**
 * Transforms [CompanyPictureAndChosenSite] domain model to [CompanyPictureAndSiteUI] UI model.
 */
fun CompanyPictureAndChosenSite.fromDomainModel(): CompanyPictureAndSiteUI {
    // The domain picture field is passed through unchanged as the base64 image string.
    return CompanyPictureAndSiteUI(
        base64Image = this.picture,
        companyName = this.companyName,
        siteName = this.siteName,
    )
}
