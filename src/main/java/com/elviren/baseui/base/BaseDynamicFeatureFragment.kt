/*
 * Loads the subclass's Koin modules once per fragment instance, during onCreate after the base
 * fragment has been created.
 */
package com.elviren.baseui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import org.koin.core.context.loadKoinModules
import org.koin.core.module.Module

abstract class BaseDynamicFeatureFragment<T : ViewBinding>(
    val layout: Int
) : BaseFragment<T>(layout) {

    abstract val modules: List<Module>

    /**
     * The lazy delegate caches the Unit result, so loadKoinModules runs at most once however often
     * injectFeatures is called.
     */
    private val loadFeatures by lazy {
        loadKoinModules(modules)
    }

    private fun injectFeatures() = loadFeatures

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFeatures()
    }
}
