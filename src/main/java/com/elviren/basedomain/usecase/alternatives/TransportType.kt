/*
 * Sealed transport kind whose cases here are the Train and Bus singletons.
 */
package com.elviren.basedomain.usecase.alternatives

sealed class TransportType {
    object Train : TransportType()
    object Bus : TransportType()
}
