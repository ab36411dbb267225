package com.elviren.basedomain.usecase.profile

/** An annotation (a short rating tag) the user suggests, by its text. */
data class Annotation(val value: String)
