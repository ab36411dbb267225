/*
 * Two stateless singleton flow kinds; being plain objects, they compare by identity.
 */
package com.elviren.basedomain.usecase.ridewizard

sealed class WizardFlowType {
    object DriverOrPassenger : WizardFlowType()
    object Passenger : WizardFlowType()
}
