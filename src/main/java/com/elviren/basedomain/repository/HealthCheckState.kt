/*
 * Two-state health result, normal operation or maintenance, each a singleton object.
 */
package com.elviren.basedomain.repository

sealed class HealthCheckState {
    data object OK : HealthCheckState()
    data object Maintenance: HealthCheckState()
}
