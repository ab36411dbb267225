/*
 * Sealed result saying whether a StreetAddress changed: Change keeps old and new, NoChange keeps
 * nothing.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.StreetAddress

sealed class StartEndChange {
    data class Change(val old: StreetAddress, val new: StreetAddress) : StartEndChange()
    object NoChange : StartEndChange()
}
