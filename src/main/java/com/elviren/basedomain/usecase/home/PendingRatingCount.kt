/*
 * Wraps the number of pending ratings as a single Int.
 */
package com.elviren.basedomain.usecase.home

data class PendingRatingCount(val count: Int)
