/*
 * A closed set of named features, each a singleton data object.
 */
package com.elviren.basedomain

sealed class Feature {
    data object MaintenanceScreen : Feature()
    data object OneTrustConsent : Feature()
    data object DebugPanel : Feature()
}
