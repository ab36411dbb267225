/*
 * Wraps a list of public transport alternatives with info into one value.
 */
package com.elviren.basedomain.usecase.alternatives

data class BasicTransportAlternatives(val list: List<PublicTransportAlternativeWithInfo>)
