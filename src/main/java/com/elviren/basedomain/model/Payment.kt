/*
 * Describes a payment option: none, or PayPal with a URL.
 */
package com.elviren.basedomain.model

sealed class Payment {
	data object None : Payment()
	data class PayPal(val url: String) : Payment()
}
