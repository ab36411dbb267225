package com.elviren.settings.ui.start.ridesettings.driver

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Bound reference to submitChanges; "()V" is its no-argument, void JVM signature.
 */
private class SubmitChangesAction(
    driverSettingsViewModel: DriverSettingsViewModel
) : FunctionReferenceImpl(
    0,
    driverSettingsViewModel,
    DriverSettingsViewModel::class.java,
    "submitChanges",
    "submitChanges()V",
    0
), Function0<Unit> {
    /**
     * The receiver is the constructor's view model, so this cast holds.
     */
    override fun invoke() {
        (receiver as DriverSettingsViewModel).submitChanges()
    }
}
