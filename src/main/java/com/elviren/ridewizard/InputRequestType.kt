/*
 * A closed set of three singleton cases, so when-expressions over it can be exhaustive.
 */
package com.elviren.ridewizard

internal sealed class InputRequestType {
    data object None : InputRequestType()

    data object Start : InputRequestType()

    data object End : InputRequestType()
}
