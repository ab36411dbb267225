/*
 * Gives true only when the pending count is above zero, so zero or negative counts give false.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.usecase.home.PendingRatingCount

internal val HasPendingRatings: (PendingRatingCount) -> Boolean = { it.count > 0 }
