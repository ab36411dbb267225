/*
 * Declares aliases for OneTrust tag strings and integer SDK consent states.
 */
@file:JvmName("ConsentManagerKt")

package com.elviren.consent

typealias OneTrustTag = String

typealias SDKConsentState = Int
