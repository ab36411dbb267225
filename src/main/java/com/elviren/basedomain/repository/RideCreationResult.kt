/*
 * Wraps the RideShareData that RideIntentRepository.createIntent returns on success.
 */
package com.elviren.basedomain.repository

import com.elviren.basedomain.usecase.ridewizard.RideShareData

public data class RideCreationResult(val data: RideShareData)
