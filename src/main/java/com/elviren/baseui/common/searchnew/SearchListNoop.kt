/*
 * Shared zero-argument callback that does nothing, for slots that require some action.
 */
package com.elviren.baseui.common.searchnew

import kotlin.jvm.internal.Lambda

internal object SearchListNoop : Lambda<Unit>(0), () -> Unit {
    override fun invoke() = Unit
}
