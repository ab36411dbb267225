/*
 * Carries an address, time and comment, all as plain strings.
 */
package com.elviren.basedomain.usecase.alternatives

data class IntentStartEndInList(val address: String, val time: String, val comment: String)
