/*
 * Abstracts color lookup by resource id or by theme attribute reference.
 */
package com.elviren.baseui.common

interface ColorProvider {
    fun getColor(id: Int): Int
    fun getColorFromAttributeRef(id: Int): Int
}
