package com.elviren.basedomain.model.core

/** A profile picture, by its url or local file uri. */
data class Picture(val url: String)
