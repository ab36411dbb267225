/*
 * Extension helpers that run the callback only when the state matches and always return the
 * receiver, so calls can be chained.
 */
@file:JvmName("HealthCheckRepositoryKt")

package com.elviren.basedomain.repository

fun HealthCheckState.onOK(fn: (HealthCheckState) -> Unit): HealthCheckState {
    if (this is HealthCheckState.OK) fn(this)
    return this
}

fun HealthCheckState.onMaintenance(fn: (HealthCheckState) -> Unit): HealthCheckState {
    if (this is HealthCheckState.Maintenance) fn(this)
    return this
}
