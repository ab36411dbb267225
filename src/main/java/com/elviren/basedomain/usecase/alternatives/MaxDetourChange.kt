/*
 * Either no change, or a new value given in minutes.
 */
package com.elviren.basedomain.usecase.alternatives

sealed class MaxDetourChange {
    object NoChange : MaxDetourChange()
    data class Change(val minutes: Int) : MaxDetourChange()
}
