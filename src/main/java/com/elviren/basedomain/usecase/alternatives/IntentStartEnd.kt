/*
 * Bundles a title, subtitle, comment, location and a preformatted time string.
 */
package com.elviren.basedomain.usecase.alternatives

import com.elviren.basedomain.model.core.Location

data class IntentStartEnd(
    val title: String,
    val subtitle: String,
    val comment: String,
    val location: Location,
    val time: String
)
