/*
 * Shows a note screen: the fragment observes a view model's string-resource id and renders it with
 * Compose inside the binding's root view. subscribeObservers registers the observer before calling
 * getGenderNoteText, so the value posted afterwards reaches it. Each emission replaces the root's
 * composed content with GenderNoteText.
 */
package com.elviren.settings.ui.start.info.gendernote

import android.view.View
import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentGenderNoteBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class GenderNoteFragment :
    BaseFragment<FragmentGenderNoteBinding>(R.layout.fragment_gender_note) {

    override fun bindView(): (View) -> FragmentGenderNoteBinding = FragmentGenderNoteBinding::bind

    /**
     * Resolved through getString on every read, so it needs the fragment attached to a context.
     */
    override val title: String get() = getString(com.elviren.base_ui.R.string.gender_note)

    private val genderNoteViewModel by viewModel<GenderNoteViewModel>()

    override fun subscribeObservers() {
        with(genderNoteViewModel) {
            textItem.observe(viewLifecycleOwner) { resource ->
                binding.root.apply {
                    // Disposes the composition when the view tree's lifecycle is destroyed, tying
                    // it to the fragment's view rather than the fragment.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        GenderNoteText(resource)
                    }
                }
            }
            // Runs after observe, and LiveData keeps its latest value, so the text also reaches
            // observers registered later.
            getGenderNoteText()
        }
    }
}

@Composable
fun GenderNoteText(@StringRes textRes: Int) {
    Row(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 26.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Text(
            text = stringResource(textRes),
            style = styleMediumRegular(textAlign = TextAlign.Start)
        )
    }
}
