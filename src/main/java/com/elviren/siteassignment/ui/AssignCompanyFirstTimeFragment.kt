/*
 * Shows a Compose screen where the user types or scans an organisation code, then submits it or
 * skips. The code text and its validation state live in the view model as LiveData and are read
 * here as Compose state. Each keystroke or scanned QR value goes back to the view model, which
 * updates that state and decides whether submit is enabled. The submit result comes back through
 * persistResult: loading shows a blocking overlay, and success shows a message and moves on to the
 * site assignment flow. The layout's root view must be a ComposeView, because onCreateView casts
 * it to one.
 */
package com.elviren.siteassignment.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.base_ui.onError
import com.elviren.base_ui.onLoading
import com.elviren.base_ui.onSuccess
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.InputState
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.buttonStyleTransparent
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.errorToStringOrNull
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.siteassignment.databinding.FragmentAssignCompanyFirstTimeBinding
import com.elviren.util.ui.getAppColorRes
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanCustomCode
import io.github.g00fy2.quickie.config.ScannerConfig
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * Extends KoinComponent so that inject() can resolve the navigator outside the view-model
 * delegate.
 */
class AssignCompanyFirstTimeFragment :
    BaseFragment<FragmentAssignCompanyFirstTimeBinding>(com.elviren.siteassignment.R.layout.fragment_assign_company_first_time),
    KoinComponent {

    /**
     * Resolved lazily from Koin and used only after a successful persist.
     */
    private val navigator: Navigator by inject()

    /**
     * Scoped to this fragment by Koin's viewModel delegate, so the state survives configuration
     * changes.
     */
    private val viewModel: AssignCompanyFirstTimeViewModel by viewModel()

    /**
     * Gives BaseFragment the generated bind function as a reference rather than an inflated
     * binding.
     */
    override fun bindView() = FragmentAssignCompanyFirstTimeBinding::bind


    /**
     * Relies on super to inflate the layout passed to the constructor; the cast throws
     * ClassCastException if that root is not a ComposeView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so it is torn
            // down when the view is destroyed even while the fragment instance stays on the back
            // stack.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Copies the default palette and replaces only primary and secondary with colours
                // resolved from the current theme's attributes.
                MaterialTheme(
                    colors = MaterialTheme.colors.copy(
                        primary = colorResource(context.getAppColorRes(R.attr.colorAccent)),
                        secondary = colorResource(context.getAppColorRes(R.attr.colorIntroGraphicEnd))
                    )
                ) {
                    // Remembered so that the scroll position survives recomposition.
                    val scrollState = rememberScrollState()

                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Until the LiveData emits, the field starts as InputState.None with empty
                        // text, so it shows neither the valid nor the error look.
                        val inputFieldState =
                            viewModel.inputFieldState.observeAsState(com.elviren.baseui.views.compose.InputState.None)
                        val inputFieldTextState = viewModel.inputFieldTextState.observeAsState("")

                        Spacer(Modifier.height(55.dp))
                        Text(
                            stringResource(R.string.assign_company_first_time_title),
                            style = styleHeadline2(textAlign = TextAlign.Start)
                        )
                        Spacer(Modifier.height(24.dp))
                        Text(
                            stringResource(R.string.assign_company_first_time_descr),
                            style = styleMediumRegular(textAlign = TextAlign.Start)
                        )
                        Spacer(Modifier.height(24.dp))
                        // Registered during composition, as an activity-result launcher must be,
                        // and then only launched from the click handler. Only QRSuccess reaches
                        // the view model; every other QRResult is dropped. The !! throws if the
                        // scanned code has no raw value.
                        val scanQrCodeLauncher = rememberLauncherForActivityResult(ScanCustomCode()) { result ->
                            if (result is QRResult.QRSuccess) viewModel.onQrCodeScanned(result.content.rawValue!!)
                        }
                        // The field is fully controlled: it shows only what the view model emits
                        // back after onTextChanged, so dropping that round trip would freeze the
                        // text.
                        OutlinedTextField(modifier = Modifier.fillMaxWidth(),
                            label = {
                                Text(stringResource(R.string.organisation_code))
                            },
                            value = inputFieldTextState.value!!,
                            isValid = inputFieldState.value is InputState.Valid,
                            isError = inputFieldState.value is InputState.Error,
                            errorText = inputFieldState.value.errorToStringOrNull(),
                            trailingIcon = {
                                Image(
                                    painter = painterResource(id = R.drawable.icon_qr_code),
                                    contentDescription = stringResource(id = R.string.scan_qr_code),
                                    modifier = Modifier.clickableWithoutTheme(
                                        bounded = false,
                                        onClick = {
                                            scanQrCodeLauncher.launch(
                                                ScannerConfig.build {
                                                    setOverlayStringRes(R.string.scan_qr_code) // string resource used for the scanner overlay
                                                    // Vibrates when a code is read successfully.
                                                    setHapticSuccessFeedback(true)
                                                    setShowTorchToggle(true) // show or hide torch/flashlight toggle button
                                                    // Gives the user a way to leave the scanner without
                                                    // a result, which the launcher callback then
                                                    // ignores.
                                                    setShowCloseButton(true)
                                                }
                                            )
                                        }
                                    )
                                )
                            },
                            onValueChange = {
                                viewModel.onTextChanged(it)
                            })

                        // The contact link exists only while the state is Error, and it disappears
                        // as soon as the view model reports None or Valid.
                        if (inputFieldState.value is InputState.Error) {
                            Spacer(Modifier.height(14.dp))
                            Text(
                                stringResource(R.string.open_contact_options),
                                modifier = Modifier.clickableWithoutTheme(onClick = {
                                    viewModel.onOpenContactOptions()
                                }),
                                style = styleMediumMedium(color = colorResource(context.getAppColorRes(R.attr.colorAccent)))
                            )
                        }

                        Spacer(Modifier.height(30.dp))
                        Text(
                            stringResource(R.string.assign_company_first_time_helper_text),
                            style = styleMediumRegular(
                                color = colorResource(R.color.grey60),
                                textAlign = TextAlign.Start
                            )
                        )
                        Spacer(Modifier.weight(1f))
                        Spacer(Modifier.height(16.dp))

                        // Enabled only for Valid, so both None and Error block submission.
                        ComposeButton(
                            modifier = Modifier.fillMaxWidth(),
                            isEnabled = inputFieldState.value is InputState.Valid,
                            buttonText = stringResource(R.string.assign_to_organisation),
                            onClick = { viewModel.onSubmitClicked() }
                        )

                        Spacer(Modifier.height(16.dp))
                        // Always enabled, so skipping never depends on the entered code.
                        ComposeButton(
                            modifier = Modifier.fillMaxWidth(),
                            buttonStyle = buttonStyleTransparent(),
                            buttonText = stringResource(R.string.skip),
                            onClick = { viewModel.onSkipClicked() }
                        )
                    }
                }
            }
        }
    }

    /**
     * Hides the toolbar every time the view is recreated, because this screen draws its own title.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
    }



    /**
     * Observes with viewLifecycleOwner, so the observer is removed when the view is destroyed and
     * is not duplicated when the view is recreated.
     */
    override fun subscribeObservers() {

        viewModel.persistResult.observeResource(viewLifecycleOwner) {

            // Success
            it.onSuccess { _ ->
                uiController().showMessage(Message.Information(getString(R.string.saved)))
                // The overlay raised on loading is hidden on both success and error, so neither
                // outcome leaves the screen blocked.
                uiController().hideBlockingOverlay()
                // Navigation happens after the message is queued, so the confirmation is requested
                // before this screen is left.
                navigator.navigateToFlow(NavigationFlow.SiteAssignmentFlow)
            }

            // Loading
            it.onLoading {
                // Blocks input while persisting, which also prevents a second submit.
                uiController().showBlockingOverlay()
            }

            // Error
            it.onError { failure ->
                uiController().showMessage(Message.Error(getString(R.string.token_invalid_extended)))
                // Hidden after the error message, matching the order used on success.
                uiController().hideBlockingOverlay()
            }
        }
    }

}
