/*
 * Holds a list of last shared rides as a single value.
 */
package com.elviren.basedomain.usecase.profile

data class AllMatchedRidesWithUser(val list: List<LastSharedRide>)
