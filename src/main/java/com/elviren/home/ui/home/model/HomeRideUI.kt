package com.elviren.home.ui.home.model

/**
 * Sealed, so a when over HomeRideUI must cover every subclass.
 */
sealed class HomeRideUI {

    abstract val intentId: String
    abstract val startPointUI: PointUI.StartPointUI
    abstract val endPointUI: PointUI.EndPointUI
    abstract val isRecurrence: Boolean
}
