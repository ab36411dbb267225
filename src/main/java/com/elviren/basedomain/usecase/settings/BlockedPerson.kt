/*
 * Value type BlockPerson returns, holding the names and a blocked-entry id.
 */
package com.elviren.basedomain.usecase.settings

data class BlockedPerson(val firstName: String, val lastName: String, val blockedId: String)
