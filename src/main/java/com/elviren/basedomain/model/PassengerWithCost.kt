/*
 * Pairs a passenger occupant with a cost that may be null.
 */
package com.elviren.basedomain.model

import com.elviren.basedomain.model.core.Occupant

data class PassengerWithCost(val passenger: Occupant.Passenger, val cost: Cost?)
