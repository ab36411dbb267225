/*
 * Closed set of build flavors: Dev, Staging and Prod, each a singleton.
 */
package com.elviren.debugprovider

sealed class Flavor {
    data object Dev : Flavor()
    data object Staging : Flavor()
    data object Prod : Flavor()
}
