/*
 * Maps an already inflated root view to its FragmentNewSearchBinding; being an object, one shared
 * instance serves every caller that needs this function.
 */
package com.elviren.baseui.common.searchnew

import android.view.View
import com.elviren.base_ui.databinding.FragmentNewSearchBinding

// Unbound reference to FragmentNewSearchBinding::bind.
internal object BindNewSearchBinding : (View) -> FragmentNewSearchBinding {
    override fun invoke(view: View): FragmentNewSearchBinding {
        return FragmentNewSearchBinding.bind(view)
    }
}
