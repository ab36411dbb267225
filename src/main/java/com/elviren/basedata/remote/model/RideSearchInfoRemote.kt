/*
 * Carries origin and destination deviation in meters, an optional electric-car flag, and a user.
 */
package com.elviren.basedata.remote.model

data class RideSearchInfoRemote(
  val originDeviationMeters: Int,
  val destinationDeviationMeters: Int,
  val isElectricCar: Boolean?,
  val user: RideSearchUserRemote,
)
