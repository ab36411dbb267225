package com.elviren.imageloader

/**
 * The bearer token the image loader sends with http(s) image requests.
 */
data class ImageAuthenticationToken(val token: String)
