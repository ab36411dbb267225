/*
 * Identity mapping on list indices: returns each index unchanged.
 */
package com.elviren.chat

private object IndexPassthrough:(Int)->Int {
    override fun invoke(index: Int): Int {
        return index
    }
}
