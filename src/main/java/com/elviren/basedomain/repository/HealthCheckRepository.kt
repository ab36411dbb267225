/*
 * Exposes health state both as a flow and as a one-shot suspend check.
 */
package com.elviren.basedomain.repository

import kotlinx.coroutines.flow.Flow

interface HealthCheckRepository {
    val healthState: Flow<HealthCheckState>

    suspend fun healthCheck(): HealthCheckState
}
