/*
 * A second identity function on indices; each index comes back unchanged.
 */
package com.elviren.chat

private object IndexPassthroughAlt:(Int)->Int {
    override fun invoke(index: Int): Int {
        return index
    }
}
