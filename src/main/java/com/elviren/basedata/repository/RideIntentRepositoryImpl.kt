package com.elviren.basedata.repository

/**
 * Only the exact empty string becomes null; whitespace-only strings are kept as they are.
 */
internal fun String.nullWhenEmpty(): String? = this.takeUnless { it == "" }
