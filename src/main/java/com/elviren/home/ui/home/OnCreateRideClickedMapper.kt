/*
 * Returns the given RedirectTo unchanged, for use wherever a function of that type is expected.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.model.core.RedirectTo

object OnCreateRideClickedMapper : (RedirectTo) -> RedirectTo {
    override fun invoke(useCase: RedirectTo): RedirectTo {
        return useCase
    }
}
