/*
 * Wraps the list of BasicTwogoAlternative values as a single result.
 */
package com.elviren.basedomain.usecase.alternatives

data class BasicTwogoTransportAlternativesResult(val list: List<BasicTwogoAlternative>)
