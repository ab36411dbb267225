/*
 * A stateless (AddressWithComment) -> Unit that ignores its argument, usable wherever such a
 * callback is required.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.repository.AddressWithComment

internal object SearchResultPreviewCallback3 : (AddressWithComment) -> Unit {
    override fun invoke(it: AddressWithComment) {}
}
