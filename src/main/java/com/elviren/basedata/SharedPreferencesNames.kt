/*
 * Names for two preference stores, private and encrypted.
 */
package com.elviren.basedata

object SharedPreferencesNames {
    const val PRIVATE = "private"
    const val ENCRYPTED = "encrypted"
}
