/*
 * Closed set of four argument-free states, so a when over them needs no else branch.
 */
package com.elviren.home.ui.home

sealed class RidesState {
    data object Loading: RidesState()
    data object Success: RidesState()
    data object NoRides: RidesState()
    data object Error: RidesState()
}
