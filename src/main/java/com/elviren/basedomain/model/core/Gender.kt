/*
 * Closed gender choices including NoInput; as plain objects, their toString gives class name and
 * hash.
 */
package com.elviren.basedomain.model.core

sealed class Gender {
    object NoInput : Gender()
    object Male : Gender()
    object Female : Gender()
    object Diverse : Gender()
}
