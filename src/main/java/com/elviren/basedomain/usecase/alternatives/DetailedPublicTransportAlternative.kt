package com.elviren.basedomain.usecase.alternatives

/**
 * Represents a public transport alternative that contains detailed information about the alternative
 * @param id identifier of the alternative
 * @param detailedSections each [DetailedSection] in the list represents a single step in the alternative
 */
data class DetailedPublicTransportAlternative(
    val id: String,
    val detailedSections: List<DetailedSection>
)
