/*
 * A singleton function object that accepts any AddressWithComment and does nothing, visible only
 * within this module.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.repository.AddressWithComment

internal object SearchResultPreviewCallback4 : (AddressWithComment) -> Unit {
    override fun invoke(it: AddressWithComment) {}
}
