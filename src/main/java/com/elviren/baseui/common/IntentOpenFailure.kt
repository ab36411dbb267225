/*
 * Marker object used as the Left value when no activity resolves an intent.
 */
package com.elviren.baseui.common

object IntentOpenFailure
