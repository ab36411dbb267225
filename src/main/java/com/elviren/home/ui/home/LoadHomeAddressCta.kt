/*
 * Checks for a saved home address and returns the add-home call-to-action or null, and null is
 * also the result when the check fails.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map

internal suspend fun HomeViewModel.loadHomeAddressCta() =
    checkIfHomeAddressPresent.execute(BaseUseCase.None()).map(HomeAddressPresenceToCta).getOrElse(null)
