package com.elviren.basedomain

import com.elviren.debugprovider.DebugProvider
import com.elviren.debugprovider.Flavor
import com.elviren.logging.AppLogger

class FeatureService(
    debugProvider: DebugProvider
) {
    /**
     * A set, not a list: enabling a feature twice stores it once, and one disable call removes
     * it, so isEnabled becomes false.
     */
    private val enabledFeatures = mutableSetOf<Feature>()

    init {
        when (debugProvider.flavor) {
            Flavor.Dev -> {
                // Enable features for the Dev flavor
                enabledFeatures.add(Feature.DebugPanel)
                enabledFeatures.add(Feature.OneTrustConsent)

                AppLogger.d("Enabled dev features: ${enabledFeatures.joinToString { it.toString() }}")
            }
            Flavor.Staging -> {
                // Enable features for the Staging flavor
                enabledFeatures.add(Feature.DebugPanel)
                enabledFeatures.add(Feature.OneTrustConsent)

                AppLogger.d("Enabled staging features: ${enabledFeatures.joinToString { it.toString() }}")
            }
            // Prod starts empty, so isEnabled returns false until enable is called.
            Flavor.Prod -> {
                // No features are enabled by default for the Prod flavor
            }
        }
    }

    fun isEnabled(feature: Feature): Boolean {
        return enabledFeatures.contains(feature)
    }

    fun enable(feature: Feature) {
        enabledFeatures.add(feature)
    }

    fun disable(feature: Feature) {
        enabledFeatures.remove(feature)
    }
}
