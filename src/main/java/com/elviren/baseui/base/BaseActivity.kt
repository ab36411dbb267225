/*
 * Gives activities a view binding built lazily on first access to binding, by applying the factory
 * from bindView to the activity's layoutInflater.
 */
package com.elviren.baseui.base

import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import org.koin.core.component.KoinComponent

abstract class BaseActivity<T : ViewBinding> : AppCompatActivity(), KoinComponent {
    abstract fun bindView(): (LayoutInflater) -> T
    protected val binding: T by lazy(LazyThreadSafetyMode.NONE) {
        bindView().invoke(layoutInflater)
    }
}
