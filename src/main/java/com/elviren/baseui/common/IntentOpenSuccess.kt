/*
 * Marker object used as the Right value after an intent's activity is started.
 */
package com.elviren.baseui.common

object IntentOpenSuccess
