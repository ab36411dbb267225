/*
 * Supplies the MainViewModel for a ComponentActivity through Koin's view-model resolution. The
 * instance is kept in the activity's ViewModelStore, so repeated calls return it while that store
 * lives.
 */
package com.elviren.baseui.ui

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinExperimentalAPI
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

/**
 * Used to inject dependencies.
 */
class MainActivityViewModelProvider(
    private val activity: ComponentActivity,
    private val qualifier: Qualifier?,
    private val extrasProducer: (() -> CreationExtras)?,
    private val parameters: (() -> ParametersHolder)?,
) : (() -> MainViewModel) {

    /**
     * resolveViewModel is marked internal and experimental in Koin, so both opt-ins are required
     * to call it here.
     */
    @OptIn(KoinInternalApi::class, KoinExperimentalAPI::class)
    override fun invoke(): MainViewModel {
        val store = activity.viewModelStore
        // Extras from the producer take precedence; without a producer, the activity's default
        // creation extras are used.
        val extras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
        val scope = activity.getKoinScope()
        // Passing null as the key lets Koin derive the store key, so later invokes reuse the
        // stored view model.
        return resolveViewModel(
            MainViewModel::class,
            store,
            null,
            extras,
            qualifier,
            scope,
            parameters
        )
    }
}
