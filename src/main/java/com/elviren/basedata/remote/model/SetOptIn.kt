/*
 * Carries one opt-in type string; the companion holds its three defined values.
 */
package com.elviren.basedata.remote.model

data class SetOptIn(val type: String) {
    companion object {
        const val OPT_IN_TYPE_EXPERIENCE = "Experience"
        const val OPT_IN_TYPE_LEADERBOARD = "Leaderboard"
        const val OPT_IN_TYPE_LOTTERY = "Lottery"
    }
}
