/*
 * Implements DebugProvider with fixed values that report the Prod flavor and a non-debug build.
 */
package com.elviren.andtwogo

import com.elviren.debugprovider.DebugProvider
import com.elviren.debugprovider.Flavor

class DebugProviderImpl : DebugProvider {

    override val flavor: Flavor
        get() = Flavor.Prod

    override val isDebug: Boolean
        get() = false
}
