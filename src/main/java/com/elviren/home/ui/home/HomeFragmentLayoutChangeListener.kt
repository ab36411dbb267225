/*
 * Runs the home fragment's new-ride-highlight check once, on the next layout of the RecyclerView
 * this listener is attached to.
 */
package com.elviren.home.ui.home

import android.view.View

import androidx.recyclerview.widget.RecyclerView

internal class HomeFragmentLayoutChangeListener(private val homeFragment: HomeFragment) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first so that later layouts don't repeat the check.
        v.removeOnLayoutChangeListener(this)
        homeFragment.checkForNewRideHighlights(v as RecyclerView)
    }
}
