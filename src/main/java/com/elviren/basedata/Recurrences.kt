/*
 * Recurrence identifiers; WEEKLY is the only value defined here.
 */
package com.elviren.basedata

object Recurrences {
    const val WEEKLY = "WEEKLY"
}
