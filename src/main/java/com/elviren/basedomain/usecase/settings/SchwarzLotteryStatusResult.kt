/*
 * Lottery status is either unavailable or available with a URL.
 */
package com.elviren.basedomain.usecase.settings

sealed class SchwarzLotteryStatusResult {
    object Unavailable : SchwarzLotteryStatusResult()
    data class Available(val url: String) : SchwarzLotteryStatusResult()
}
