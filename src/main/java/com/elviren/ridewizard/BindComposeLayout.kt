/*
 * Wraps ComposeLayoutBinding.bind in a singleton function object that turns a given View into its
 * binding.
 */
package com.elviren.ridewizard

import android.view.View

import com.elviren.ridewizard.databinding.ComposeLayoutBinding

internal object BindComposeLayout : (View) -> ComposeLayoutBinding {
    override fun invoke(view: View): ComposeLayoutBinding {
        return ComposeLayoutBinding.bind(view)
    }
}
