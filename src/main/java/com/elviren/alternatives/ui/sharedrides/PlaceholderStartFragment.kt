/*
 * Fragment that shows nothing and observes nothing; once its view exists it leaves itself through
 * navigation.
 */
package com.elviren.alternatives.ui.sharedrides

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.alternatives.R
import com.elviren.alternatives.databinding.FragmentPlaceholderStartBinding
import com.elviren.baseui.base.BaseFragment

class PlaceholderStartFragment :
    BaseFragment<FragmentPlaceholderStartBinding>(R.layout.fragment_placeholder_start) {
    override fun bindView(): (View) -> FragmentPlaceholderStartBinding =
        FragmentPlaceholderStartBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after super.onViewCreated; navigateUp moves off this destination as soon as the
        // view has been created.
        findNavController().navigateUp()
    }

    override fun subscribeObservers() {
        // no-op
    }
}
