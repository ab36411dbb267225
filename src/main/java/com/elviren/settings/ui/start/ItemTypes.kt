/*
 * Integer view types shared by item models and renderers; a model's getType must return the same
 * constant that its renderer is constructed with.
 */
package com.elviren.settings.ui.start

object ItemTypes {
    const val MAIN_SETTINGS_ITEM = 1
    const val LOGOUT_ITEM = 2
    const val ITEM_WITH_TITLE_SUBTITLE_ARROW = 3

    const val ITEM_TITLE_WITH_SUBTITLE = 5
    const val ITEM_TITLE_WITH_SUBTITLE_INFOTEXT_COLOR = 6
    const val ITEM_WITH_TITLE_SUBTITLE_DESCR_TEXT_ARROW = 8

    const val RADIO_BTN_ITEM = 9
}
