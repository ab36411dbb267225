/*
 * Singleton function object that binds an already inflated view to its generated
 * ComposeLayoutBinding.
 */
package com.elviren.ridewizard

import android.view.View
import com.elviren.ridewizard.databinding.ComposeLayoutBinding

internal object ComposeLayoutBinder : (View) -> ComposeLayoutBinding {
    override fun invoke(view: View): ComposeLayoutBinding {
        return ComposeLayoutBinding.bind(view)
    }
}
