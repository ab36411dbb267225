/*
 * Lists five payment states as singleton data objects, so a when over them can be exhaustive.
 */
package com.elviren.basedomain.model

sealed class PaymentStatus{
	data object Available : PaymentStatus()

	data object Unavailable : PaymentStatus()

	data object NeedsInfo : PaymentStatus()

	data object WaitsForRideStart : PaymentStatus()

	data object Undetermined : PaymentStatus()

}
