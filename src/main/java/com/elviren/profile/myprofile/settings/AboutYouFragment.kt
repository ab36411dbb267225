/*
 * Builds a profile screen where the user edits an "about you" text and an allergies text, toggles
 * a smoke-free switch, and submits. The fragment's inflated view is cast to a ComposeView and
 * filled with a scrolling Column. Each control reads its value from view model LiveData through
 * observeAsState and sends every edit back through a view model callback, so the view model holds
 * all state and the UI only redraws from it. Load errors reach the user through
 * subscribeObservers, and onViewCreated tells the view model the screen is shown and sets the
 * toolbar.
 */
package com.elviren.profile.myprofile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.InputState
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.SwitchTitle
import com.elviren.baseui.views.compose.errorToStringOrNull
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleSmallRegular
import com.elviren.profile.databinding.FragmentAboutYouBinding
import com.elviren.profile.R
import org.koin.core.component.inject

class AboutYouFragment : BaseFragment<FragmentAboutYouBinding>(
    R.layout.fragment_about_you
) {

    /**
     * Resolved lazily through Koin on first access; it is the single source of field values, input
     * states and the button's enabled flag for both the composables and subscribeObservers.
     */
    private val viewModel: AboutYouViewModel by inject()

    override fun bindView(): (View) -> FragmentAboutYouBinding = FragmentAboutYouBinding::bind

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(
            inflater,
            container,
            savedInstanceState
        ).apply {
            (this as ComposeView).apply {
                // Disposes the composition when the view tree's lifecycle owner is destroyed, so
                // the composition lives as long as the fragment's view and ends with it rather
                // than on a window detach.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .verticalScroll(rememberScrollState()),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // InputState.None is the value shown before the LiveData first emits; each
                        // later emission triggers recomposition of the field and its counter.
                        val aboutYouTextInputState = viewModel.aboutYouTextInputState
                            .observeAsState(
                                InputState.None
                            ).value
                        // The empty-string default lets the field render blank until the view
                        // model supplies saved text.
                        val aboutYouText = viewModel.aboutYouTextState.observeAsState("").value
                        AboutYouView(inputstate = aboutYouTextInputState, text = aboutYouText) {
                            viewModel.onAboutYouTextChanged(it)
                        }

                        Spacer(modifier = Modifier.height(spacerHeight2))

                        val allergiesInputState = viewModel.allergiesTextInptState
                            .observeAsState(InputState.None).value
                        val allergiesText = viewModel.allergiesTextState.observeAsState("").value
                        AllergiesView(inputstate = allergiesInputState, text = allergiesText) {
                            viewModel.onAllergiesChanged(it)
                        }


                        Spacer(modifier = Modifier.height(spacerHeight))

                        val isSmokeFree = viewModel.isSmokeFree.observeAsState(false).value
                        SmokeFreeSwitchView(isSmokeFree = isSmokeFree) {
                            viewModel.onIsSmokerChanged(it)
                        }

                        Spacer(modifier = Modifier.height(spacerHeight))

                        // Starting from false keeps submit disabled until the view model emits its
                        // own enabled state.
                        val isBtnEnabled = viewModel.isBtnEnabledState.observeAsState(false).value

                        ComposeButton(
                            modifier = Modifier.fillMaxWidth(),

                            isEnabled = isBtnEnabled,
                            buttonText = stringResource(id = com.elviren.base_ui.R.string.submit)
                        ) {
                            // Submission carries no arguments; the view model submits the values
                            // it already received through the change callbacks.
                            viewModel.onSubmitClicked()
                        }

                    }
                }
            }
        }
    }

    /**
     * Wraps the shared SwitchTitle row, passing the checked flag and forwarding toggles unchanged
     * to the caller.
     */
    @Composable
    private fun ColumnScope.SmokeFreeSwitchView(
        isSmokeFree: Boolean,
        onCheckedChange: (Boolean) -> Unit
    ) {
        SwitchTitle(
            title = stringResource(id = com.elviren.base_ui.R.string.about_you_smoker_descr_lbl),
            checked = isSmokeFree,
            onCheckedChange = onCheckedChange
        )

        Spacer(modifier = Modifier.height(spacerHeight))
        // Weighted spacer that claims any height left over in the column after the fixed-size
        // items.
        Spacer(
            Modifier
                .weight(1f)
        )
    }

    @Composable
    private fun ColumnScope.AboutYouView(
        text: String,
        inputstate: InputState,
        onTextChanged: (String) -> Unit
    ) {

        androidx.compose.material.Text(
            text = stringResource(com.elviren.base_ui.R.string.about_you_infotext_lbl),
            style = styleBigRegular()
        )

        Spacer(modifier = Modifier.height(spacerBetweenTitleAndItem))

        val modifier = Modifier
            .heightIn(min = 110.dp)
            .fillMaxWidth()

        // Computed once so the text field's error styling and the counter's colour always agree.
        val isError = inputstate is InputState.Error

        OutlinedTextField(modifier = modifier,
            label = {},
            value = text,
            isError = isError,
            errorText = inputstate.errorToStringOrNull(),
            isValid = inputstate is InputState.Valid,
            onValueChange = onTextChanged
        )

        Spacer(modifier = Modifier.height(4.dp))

        // The counter turns to the error colour whenever the input state is an error, otherwise
        // stays grey.
        val textColor = colorResource(
            id = if (isError)
                com.elviren.base_ui.R.color.colorError
            else
                com.elviren.base_ui.R.color.grey100
        )


        // Shows the current length against 200, for example 37 characters renders "37/200";
        // whether the text is in error comes from inputstate, not from this count.
        Text(
            text = String.format("%s/200", text.length),
            modifier = Modifier.align(Alignment.End),
            style = styleSmallRegular(color = textColor)
        )

    }

    @Composable
    private fun ColumnScope.AllergiesView(
        text: String,
        inputstate: InputState,
        onTextChanged: (String) -> Unit
    ) {
        androidx.compose.material.Text(
            text = stringResource(com.elviren.base_ui.R.string.allergies_input_field_title_lbl),
            style = styleBigRegular()
        )

        Spacer(modifier = Modifier.height(spacerBetweenTitleAndItem))

        // Lower minimum height than the about-you field (58dp against 110dp), since this input is
        // shorter.
        val modifier = Modifier
            .heightIn(min = 58.dp)
            .fillMaxWidth()

        val isError = inputstate is InputState.Error

        OutlinedTextField(modifier = modifier,
            label = {},
            value = text,
            isError = isError,
            errorText = inputstate.errorToStringOrNull(),
            isValid = inputstate is InputState.Valid,
            onValueChange = onTextChanged
        )

        Spacer(modifier = Modifier.height(4.dp))

        val textColor = colorResource(
            id = if (isError)
                com.elviren.base_ui.R.color.colorError
            else
                com.elviren.base_ui.R.color.grey100
        )


        // Same counter pattern with an 80-character figure, for example 12 characters renders
        // "12/80".
        Text(
            text = String.format("%s/80", text.length),
            modifier = Modifier.align(Alignment.End),
            style = styleSmallRegular(color = textColor)
        )
    }

    override fun subscribeObservers() {

        // Only Resource.Error emissions cause a reaction; every failure, whatever its cause, is
        // shown as the same general error message.
        viewModel.loadingState.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Error) {
                val error = it.failure

                uiController().showMessage(Message.ErrorGeneral)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so returning to this fragment from the back stack calls
        // onShown again.
        viewModel.onShown()

        // The toolbar has no back arrow while this screen is visible.
        uiController().showToolbar(showBackArrow = false)
    }


    /**
     * Read from resources on each access, so it needs the fragment to be attached to a context.
     */
    override val title get() = getString(com.elviren.base_ui.R.string.about_you_lbl_txt)
}

/**
 * Top-level spacing values used by this screen's layout: spacerHeight separates the later
 * sections, spacerHeight2 separates the about-you block from allergies, and
 * spacerBetweenTitleAndItem separates a label from its text field.
 */
val spacerHeight = 24.dp
val spacerHeight2 = 16.dp
val spacerBetweenTitleAndItem = 14.dp
