/* Stand-in for the dhaval2404 image picker (not served by the registry): where an image comes from. */
package com.github.dhaval2404.imagepicker.constant

enum class ImageProvider {
    GALLERY,
    CAMERA
}
