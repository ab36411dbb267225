/*
 * Supplies the text of an empty JSON object for callers.
 */
package com.elviren.basedata.remote.model

class NoContent {
    companion object {
        fun emptyObject(): String = "{}"
    }
}
