/*
 * Holds the Lokalise project id and SDK token as constants.
 */
package com.elviren.baseui

object LokaliseConfig {
    const val PROJECT_ID = "YOUR_LOKALISE_PROJECT_ID"
    const val SDK_TOKEN = "YOUR_LOKALISE_SDK_TOKEN"
}
