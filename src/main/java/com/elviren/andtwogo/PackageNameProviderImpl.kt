/*
 * Implements PackageNameProvider by returning one fixed package name string.
 */
package com.elviren.andtwogo

import com.elviren.packageprovider.PackageNameProvider

class PackageNameProviderImpl : PackageNameProvider {

    override val packageName: String
        get() = "com.schwarz.andtwogo"
}
