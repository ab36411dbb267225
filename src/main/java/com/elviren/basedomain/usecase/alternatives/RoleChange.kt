/*
 * Result of a role check: either a new Role to switch to, or no change.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Role

sealed class RoleChange {
    data class Change(val newRole: Role) : RoleChange()
    object NoChange : RoleChange()
}
