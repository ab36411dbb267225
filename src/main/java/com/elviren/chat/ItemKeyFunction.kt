package com.elviren.chat

// Maps a list index to the key of the item at that index
private class ItemKeyFunction(private val key:(Any?)->Any, private val items:List<Any?>):(Int)->Any {
    /**
     * The index must be within items; null elements are passed to key as they are.
     */
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
