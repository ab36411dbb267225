/*
 * Resolves colors through a held MainActivity that callers attach with init and release with
 * destroy. While no activity is attached, both lookups log a debug message and return 0 instead of
 * throwing.
 */
package com.elviren.baseui.common

import com.elviren.baseui.ui.MainActivity
import com.elviren.logging.AppLogger
import com.elviren.util.ui.getAppColor

class ColorProviderImpl : ColorProvider {

    /**
     * Null before init and after destroy.
     */
    private var mainActivity: MainActivity? = null

    fun init(mainActivity: MainActivity) {
        this.mainActivity = mainActivity
    }

    fun destroy() {
        mainActivity = null
    }

    override fun getColor(id: Int): Int = mainActivity?.getColor(id) ?: run {
        AppLogger.d("MainActivity not initialized in color provider, failing silently, but please check why it was not initialized")
        0
    }

    /**
     * Attribute references are resolved by getAppColor with the activity as receiver.
     */
    override fun getColorFromAttributeRef(id: Int): Int = mainActivity?.run { getAppColor(id) } ?: run {
        AppLogger.d("MainActivity not initialized in color provider, failing silently, but please check why it was not initialized")
        0
    }

}
