/*
 * Wraps FragmentForeignProfileBinding.bind as a function value, usable wherever a (View) ->
 * binding factory is expected.
 */
package com.elviren.profile.foreignprofile

import android.view.View
import com.elviren.profile.databinding.FragmentForeignProfileBinding

object BindForeignProfileBinding: (View) -> FragmentForeignProfileBinding {
    override fun invoke(view: View): FragmentForeignProfileBinding {
        return FragmentForeignProfileBinding.bind(view)
    }
}
