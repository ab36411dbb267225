/*
 * Declares the UI operations that a host screen exposes to its content: toolbar and bottom bar
 * visibility, messages, status bar color, flow navigation, and progress or blocking overlays.
 */
package com.elviren.baseui.ui

import com.elviren.baseui.views.Message
import com.elviren.navigation.NavigationFlow

interface UiController {
    /**
     * By default the toolbar shows a back arrow, a title and a separator line, but no logo.
     */
    fun showToolbar(
        showLogo: Boolean = false,
        showSeparatorLine: Boolean = true,
        showBackArrow: Boolean = true,
        showTitle: Boolean = true
    )
    fun hideToolbar()
    fun showMessage(message: Message)
    fun hideBottomBar()
    fun showBottomBar()
    fun setToolbarTitle(title: String)
    fun changeStatusBarColor(color: Int)
    fun resetStatusBarColor()
    fun navigateToFlow(flow: NavigationFlow)
    fun showCircularIndicator()
    fun hideCircularIndicator()
    fun deprecationBanner()
    fun showBlockingOverlay()
    fun hideBlockingOverlay()
}
