/*
 * Singleton function that turns an already inflated View into FragmentMatchedBinding through the
 * generated bind method.
 */
package com.elviren.home.ui.details.new_

import android.view.View

import com.elviren.home.databinding.FragmentMatchedBinding

internal object MatchedViewBinder : (View) -> FragmentMatchedBinding {
    override fun invoke(view: View): FragmentMatchedBinding {
        return FragmentMatchedBinding.bind(view)
    }
}
