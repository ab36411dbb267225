/*
 * Exposes a read-only package name that implementations supply to consumers.
 */
package com.elviren.packageprovider

interface PackageNameProvider {
	val packageName: String
}
