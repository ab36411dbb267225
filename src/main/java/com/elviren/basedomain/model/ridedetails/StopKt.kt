/*
 * Adds a WalkingDistance check that is true only when both distance and minutes report empty.
 */
@file:JvmName("StopKt")

package com.elviren.basedomain.model.ridedetails

fun WalkingDistance.isEmpty(): Boolean = distance.isEmpty() && minutes.isEmpty()
