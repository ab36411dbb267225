/*
 * Builds a Compose screen inside the fragment's view where the user types an email address,
 * submits it, or deletes the stored one, while PaymentViewModel holds all state and logic. Four
 * LiveData values from the view model drive recomposition: the input state, the text, whether
 * submit is enabled and whether delete is enabled. Every user action goes back to the view model
 * as a method call. Results of deleting and saving come back through observers registered in
 * subscribeObservers, which show or hide a blocking overlay and post messages, and a one-shot
 * event opens a link in an external viewer.
 */
package com.elviren.settings.ui.start.security.payment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.InputState
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.errorToStringOrNull
import com.elviren.baseui.views.compose.lastItemBottomStickyArrangement
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.CallToAction
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentPaymentBinding
import com.elviren.util.ui.getAppColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base class inflates R.layout.fragment_payment, and that layout must produce a ComposeView at
 * its root because onCreateView casts it.
 */
class PaymentFragment :
    BaseFragment<FragmentPaymentBinding>(R.layout.fragment_payment) {

    /**
     * Returns the generated bind function, which the base class applies to the inflated view.
     */
    override fun bindView(): (View) -> FragmentPaymentBinding = FragmentPaymentBinding::bind
    /**
     * Read from resources on every access, so the title follows the current locale.
     */
    override val title: String
        get() = getString(com.elviren.base_ui.R.string.payment_data)

    /**
     * Koin resolves the view model lazily on first use and scopes it to this fragment, so its
     * LiveData survives configuration changes.
     */
    private val viewModel: PaymentViewModel by viewModel()

    /**
     * The cast throws ClassCastException if the base class returns any view other than a
     * ComposeView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties disposal of the composition to the fragment's view lifecycle rather than to
            // window detachment. This matters because a fragment's view can be destroyed while the
            // fragment itself stays alive on the back stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                // Only primary and secondary are replaced, with colors resolved from theme
                // attributes through getAppColorRes. Every other color keeps the MaterialTheme
                // default.
                MaterialTheme(
                    MaterialTheme.colors.copy(
                        primary = colorResource(
                            id = getAppColorRes(
                                context,
                                com.elviren.base_ui.R.attr.colorAccent
                            )
                        ),
                        secondary = colorResource(
                            id = getAppColorRes(
                                context,
                                com.elviren.base_ui.R.attr.colorIntroGraphicEnd
                            )
                        )
                    )
                ) {

                    Column(
                        modifier = Modifier.padding(16.dp),
                        verticalArrangement = lastItemBottomStickyArrangement(),
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(id = com.elviren.base_ui.R.string.paypal_me),
                            style = styleBigRegular()
                        )
                        Spacer(Modifier.height(8.dp))

                        Text(
                            text = stringResource(id = com.elviren.base_ui.R.string.paypal_me_title_txt_lbl),
                            style = styleMediumRegular()
                        )
                        // A tap on this description only notifies the view model. The link itself
                        // arrives later through infoLinkData and is opened in subscribeObservers.
                        Text(
                            modifier = Modifier.clickableWithoutTheme {
                                viewModel.onWhatIsClicked()
                            },
                            text = context.getString(com.elviren.base_ui.R.string.paypal_me_descr_txt_lbl),
                            color = accentColorOrDefault(),
                            style = styleMediumMedium(),
                        )
                        Spacer(Modifier.height(24.dp))

                        // Until the LiveData emits, the screen shows InputState.None, empty text,
                        // a disabled submit button and a disabled delete icon. The non-null
                        // initial values are what the later !! operators rely on.
                        val inputFieldState by viewModel.inputFieldState.observeAsState(InputState.None)
                        val inputFieldTextState by viewModel.inputFieldTextState.observeAsState("")
                        val isBtnEnabled by viewModel.btnState.observeAsState(false)
                        val isDeleteEmailBtn by viewModel.deleteEmailBtn.observeAsState(false)

                        // Inline warning message to show if entered email was wrong
                        if (inputFieldState is InputState.Error) {
                            // The warning appears above the field only while the state is Error,
                            // and the field's own error text is still shown as well.
                            CallToAction(
                                text = stringResource(id = com.elviren.base_ui.R.string.paypal_me_warning_lbl),
                                showArrow = false
                            )
                            Spacer(modifier = Modifier.height(6.dp))
                        }
                        // Input field for email
                        OutlinedTextField(
                            modifier = Modifier.fillMaxWidth(),
                            label = { Text("") },
                            trailingIcon = {
                                val alpha = if (isDeleteEmailBtn!!) 1f else 0.5f
                                val alphaModifier = Modifier.alpha(alpha)
                                Image(
                                    painter = painterResource(com.elviren.base_ui.R.drawable.icon_trash),
                                    contentDescription = stringResource(com.elviren.base_ui.R.string.paypal_me),
                                    // Delete is only clickable while enabled
                                    modifier = if (isDeleteEmailBtn == true) {
                                        // Only in the enabled case is a click handler attached.
                                        // When disabled, the icon is merely dimmed to alpha 0.5,
                                        // so taps on it do nothing.
                                        alphaModifier.clickableWithoutTheme {
                                            viewModel.onDeleteEmailClicked()
                                        }
                                    } else {
                                        alphaModifier
                                    }
                                )
                            },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                            value = inputFieldTextState!!,
                            isValid = inputFieldState is InputState.Valid,
                            isError = inputFieldState is InputState.Error,
                            errorText = inputFieldState.errorToStringOrNull()
                        ) { viewModel.onTextChanged(it) }
                        // The field's value-change lambda forwards every keystroke to
                        // onTextChanged. Validation state and button enablement then flow back in
                        // through the observed LiveData.
                        Spacer(Modifier.height(12.dp))
                        // Btn
                        ComposeButton(
                            modifier = Modifier.fillMaxWidth(),
                            isEnabled = isBtnEnabled!!,
                            buttonText = stringResource(id = com.elviren.base_ui.R.string.submit),
                            onClick = { viewModel.onSubmitClicked() })
                    }
                }
            }
        }

    /**
     * The base setup runs first, and the toolbar is then shown without a back arrow.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().showToolbar(showBackArrow = false)
    }

    /**
     * Every observer here is bound to viewLifecycleOwner, so it stops receiving updates when the
     * view is destroyed, even if the fragment instance remains.
     */
    override fun subscribeObservers() {

        // Observe state for delete email
        viewModel.deleteEmail.observeEventResource(viewLifecycleOwner) {
            // Success
            if (it is Resource.Success) {
                // Loading shows the blocking overlay, and both Success and Error hide it again.
                // Any other Resource subtype leaves the overlay unchanged. Clearing focus
                // afterwards removes focus from the text field.
                uiController().showMessage(Message.Information(getString(com.elviren.base_ui.R.string.paypal_deleted)))
                uiController().hideBlockingOverlay()
                // To dissolve focus
                requireView().clearFocus()
            }
            // Loading
            if (it is Resource.Loading) {
                // The overlay covers the screen while the delete request runs, which prevents
                // further input during that time.
                uiController().showBlockingOverlay()
            }
            // Errors
            if (it is Resource.Error) {
                // Errors show only a generic message. The contents of Resource.Error are not read.
                uiController().showMessage(Message.ErrorGeneral)
                uiController().hideBlockingOverlay()
            }
        }

        // Observe data for link to what is
        viewModel.infoLinkData.observe(viewLifecycleOwner) {
            // Link is only shown once
            it.getContentIfNotHandled()?.let {
                // The event content is parsed as a URI and opened with ACTION_VIEW, so the system
                // picks which app handles it. A null result from getContentIfNotHandled skips the
                // launch.
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it)))
            }
        }

        // To observe persist state
        viewModel.persistResult.observeResource(viewLifecycleOwner) {
            // Success
            if (it is Resource.Success) {
                // Handles the save result with the same Loading, Success and Error pattern as
                // delete, but through observeResource and with the saved message.
                uiController().showMessage(Message.Information(getString(com.elviren.base_ui.R.string.saved)))
                uiController().hideBlockingOverlay()
                // To dissolve focus
                requireView().clearFocus()
            }
            // Loading
            if (it is Resource.Loading) {
                // The overlay shown here is hidden only by the Success and Error branches.
                uiController().showBlockingOverlay()
            }
            // Errors
            if (it is Resource.Error) {
                // As with delete, a failed save shows the generic error and releases the overlay.
                uiController().showMessage(Message.ErrorGeneral)
                uiController().hideBlockingOverlay()
            }
        }
    }
}
