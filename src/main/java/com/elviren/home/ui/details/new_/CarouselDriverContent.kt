/*
 * Composable callable that renders one driver as a PersonWithCompanyRow, passing on the person's
 * full name, picture URL, company name and verified flag.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.runtime.Composable

import com.elviren.basedomain.model.core.Person
import com.elviren.baseui.views.compose.PersonWithCompanyRow

internal class CarouselDriverContent(
    private val driver: Person,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() = PersonWithCompanyRow(
        name = driver.name.fullName,
        profilePictureUrl = driver.profilePictureUrl,
        companyName = driver.companyName,
        isVerified = driver.isVerified,
    )
}
