package com.elviren.basedomain.repository

import com.elviren.basedomain.usecase.ridewizard.RideWizard
import kotlinx.coroutines.flow.Flow

interface RideWizardRepository {
    val wizardFlow: Flow<RideWizard>
    /**
     * getWizard and setWizard read and replace the current wizard. reset also returns a RideWizard.
     */
    fun getWizard(): RideWizard
    fun setWizard(wizard: RideWizard)
    fun reset(): RideWizard
}
