/*
 * Screen focus is InitialEmpty, FocusMap or FocusSearch, each a data-free singleton.
 */
package com.elviren.baseui.common.searchnew

sealed class ScreenFocusState {
    data object InitialEmpty : ScreenFocusState()
    data object FocusMap : ScreenFocusState()
    data object FocusSearch : ScreenFocusState()
}
