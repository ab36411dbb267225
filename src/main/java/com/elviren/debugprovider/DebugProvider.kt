/*
 * Contract exposing the build flavor and whether debug mode is on.
 */
package com.elviren.debugprovider

interface DebugProvider {
    val flavor: Flavor
    val isDebug: Boolean
}
