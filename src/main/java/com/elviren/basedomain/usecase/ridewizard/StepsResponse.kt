/*
 * Pairs the current wizard step number with the maximum step count.
 */
package com.elviren.basedomain.usecase.ridewizard

data class StepsResponse(val current: Int, val max: Int)
