/*
 * Pairs an identifier with the basic sections that make up one alternative.
 */
package com.elviren.basedomain.usecase.alternatives

data class BasicPublicTransportAlternative(
    val id: String,
    val basicSections: List<BasicSection>
)
