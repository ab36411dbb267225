/*
 * Either a loaded picture-and-name pair or a single marker that nothing is loaded.
 */
package com.elviren.home.ui.home

sealed class UserPictureAndNameResult {
    data class PictureAndName(val picture: String, val name: String) : UserPictureAndNameResult()
    data object NotLoaded : UserPictureAndNameResult()
}
