/*
 * Wraps MainActivityBinding.inflate as a plain function from a LayoutInflater to the binding.
 */
package com.elviren.baseui.ui

import android.view.LayoutInflater
import com.elviren.base_ui.databinding.MainActivityBinding

private class MainActivityBindViewInflater : (LayoutInflater) -> MainActivityBinding {
    override fun invoke(inflater: LayoutInflater): MainActivityBinding =
        MainActivityBinding.inflate(inflater)
}
