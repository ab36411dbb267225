/*
 * Decides whether the backend is usable and publishes the result as a HealthCheckState.
 * healthCheck either fakes a maintenance response when the MaintenanceScreen feature is on or asks
 * the API for its status. It then maps the outcome to Maintenance or OK, stores it in a state flow
 * and returns it. Collectors of healthState see the latest result, which is OK until the first
 * check runs.
 */
package com.elviren.basedata.repository

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.HealthCheckRemote
import com.elviren.basedata.repository.error.requestWithTry
import com.elviren.basedomain.Either
import com.elviren.basedomain.Feature
import com.elviren.basedomain.FeatureService
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.repository.HealthCheckRepository
import com.elviren.basedomain.repository.HealthCheckState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

internal class HealthCheckRepositoryImpl(
    private val apiService: TwoGoApiService,
    private val featureService: FeatureService,
) : HealthCheckRepository {

    companion object {
        private const val MAINTENANCE = "planned_maintenance"
        private const val OFFLINE = "offline"
        private const val HEALTH_CHECK_OK = "ok"
    }

    private val _healthState = MutableStateFlow<HealthCheckState>(HealthCheckState.OK)
    override val healthState: Flow<HealthCheckState> = _healthState

    override suspend fun healthCheck(): HealthCheckState {
        val healthCheckResponse: Either<Failure, HealthCheckRemote> =
            if (featureService.isEnabled(Feature.MaintenanceScreen)) {
                Either.Right(HealthCheckRemote(MAINTENANCE))
            } else {
                requestWithTry { apiService.getHealthStatus() }
            }

        // A failed request counts as Maintenance, not OK.
        val healthCheckState: HealthCheckState = when (healthCheckResponse) {
            is Either.Left -> HealthCheckState.Maintenance
            is Either.Right -> when (healthCheckResponse.b.status.lowercase()) {
                MAINTENANCE -> HealthCheckState.Maintenance
                OFFLINE -> HealthCheckState.Maintenance
                HEALTH_CHECK_OK -> HealthCheckState.OK
                else -> HealthCheckState.OK
            }
        }
        // The flow is updated before returning, so collectors and the caller see the same value.
        _healthState.value = healthCheckState
        return healthCheckState
    }
}
