/*
 * Maps whether a home address exists to the add-home call-to-action, which is returned only when
 * the address is missing and is otherwise null.
 */
package com.elviren.home.ui.home

import com.elviren.home.ui.home.adapter.HomeItem

internal object HomeAddressPresenceToCta : (Boolean) -> HomeItem.CallToAction.CtaAddHome? {
    override fun invoke(addressPresent: Boolean) =
        if (!addressPresent) HomeItem.CallToAction.CtaAddHome else null
}
