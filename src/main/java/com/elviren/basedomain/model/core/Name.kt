/*
 * Holds first, last and optional nick names plus a derived fullName.
 */
package com.elviren.basedomain.model.core

data class Name(
    val firstName: String,
    val lastName: String,
    val nickName: String = "",
) {
    /**
     * Set at construction and left out of equals; "Ann" and "Lee" give "Ann Lee".
     */
    val fullName: String = "$firstName $lastName"
}
