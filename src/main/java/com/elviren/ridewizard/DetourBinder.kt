/*
 * Binds an already inflated View to ComposeLayoutBinding; it is a singleton function object used
 * where a (View) -> binding is expected.
 */
package com.elviren.ridewizard

import android.view.View

import com.elviren.ridewizard.databinding.ComposeLayoutBinding

internal object DetourBinder : (View) -> ComposeLayoutBinding {
    override fun invoke(view: View) = ComposeLayoutBinding.bind(view)
}
