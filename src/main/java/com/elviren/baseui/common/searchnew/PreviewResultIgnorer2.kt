/*
 * An AddressWithComment callback that ignores the result it receives.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.basedomain.repository.AddressWithComment

private object PreviewResultIgnorer2 : (AddressWithComment) -> Unit {
    override fun invoke(result: AddressWithComment) {}
}
