package com.elviren.basedomain.repository

import com.elviren.basedomain.usecase.ridewizard.RideWizard
import kotlinx.coroutines.flow.Flow

interface RideWizardRepository {
    val wizardFlow: Flow<RideWizard>
    /**
     * wizard is a plain read-write property. reset also returns a RideWizard.
     */
    var wizard: RideWizard
    fun reset(): RideWizard
}
