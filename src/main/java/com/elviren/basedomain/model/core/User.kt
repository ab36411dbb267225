/*
 * Returns an Auth built from two empty strings and a Token whose strings are empty and numbers
 * zero.
 */
package com.elviren.basedomain.model.core

fun emptyAuth() = Auth(
    "",
    "",
    Token("", "", 0, 0)
)
