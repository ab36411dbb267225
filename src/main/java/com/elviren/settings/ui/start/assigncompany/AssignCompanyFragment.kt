/*
 * Shows a Compose screen where the user types or scans an organisation code and submits it, then
 * reacts to the save result. onCreateView takes the view returned by the base fragment and fills
 * it with Compose content. The text field and the submit button read the view model's
 * inputFieldState and inputFieldTextState, and every edit, scan, contact-options tap and submit is
 * passed to the view model. subscribeObservers watches persistResult to show or hide a blocking
 * overlay and messages, and navigates to the site assignment flow on success.
 */
package com.elviren.settings.ui.start.assigncompany

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.livedata.observeAsState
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
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.InputState
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.errorToStringOrNull
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import com.elviren.settings.databinding.FragmentAssignCompanyBinding
import com.elviren.util.ui.getAppColorRes
import io.github.g00fy2.quickie.QRResult
import io.github.g00fy2.quickie.ScanCustomCode
import io.github.g00fy2.quickie.config.ScannerConfig
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class AssignCompanyFragment :
    BaseFragment<FragmentAssignCompanyBinding>(com.elviren.settings.R.layout.fragment_assign_company) {

    /**
     * The navigator is resolved through Koin and is used only after a successful save.
     */
    private val navigator: Navigator by inject()

    /**
     * Koin's viewModel delegate scopes this to the fragment, so the same instance and its LiveData
     * survive configuration changes.
     */
    internal val viewModel: AssignCompanyViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base fragment's view must be a ComposeView, or this cast throws ClassCastException
        // before any content is set.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Disposes the composition when the view's lifecycle is destroyed, not when the
            // fragment is, so a fragment on the back stack does not keep an orphaned composition.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val colors = MaterialTheme.colors
                // Copies the current colors and overrides only primary and secondary with values
                // resolved from theme attributes, so the text field and button pick up the app
                // accent.
                MaterialTheme(
                    colors = colors.copy(
                        primary = colorResource(
                            /* id = */ context.getAppColorRes(R.attr.colorAccent)
                        ),
                        secondary = colorResource(
                            /* id = */ context.getAppColorRes(R.attr.colorIntroGraphicEnd)
                        )
                    )
                ) {
                    Column(
                        modifier = Modifier.padding(16.dp)
                    ) {
                        // The initial values apply until the LiveData emits. InputState.None
                        // counts as neither Valid nor Error, so the field starts neutral and the
                        // submit button starts disabled.
                        val inputListState = viewModel.inputFieldState.observeAsState(InputState.None)
                        val inputTextState = viewModel.inputFieldTextState.observeAsState("")

                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(id = R.string.no_org_title),
                            style = styleBigMedium()
                        )
                        Spacer(modifier = Modifier.height(8.dp))
                        Text(
                            text = stringResource(id = R.string.no_org_descr),
                            style = styleMediumRegular(textAlign = TextAlign.Start)
                        )
                        Spacer(modifier = Modifier.height(15.dp))
                        // The launcher is remembered across recompositions. Only a QRSuccess
                        // reaches the view model, so other scanner results leave the field
                        // unchanged.
                        val scanQrCodeLauncher =
                            rememberLauncherForActivityResult(
                                contract = ScanCustomCode(),
                                onResult = { result ->
                                    if (result is QRResult.QRSuccess) {
                                        // The double-bang operator throws if the scanned code has
                                        // no raw value.
                                        viewModel.onQrCodeScanned(result.content.rawValue!!)
                                    }
                                }
                            )
                        Row {
                            OutlinedTextField(
                                modifier = Modifier.fillMaxWidth(),
                                label = { Text(stringResource(id = R.string.organisation)) },
                                value = inputTextState.value!!,
                                isValid = inputListState.value is InputState.Valid,
                                isError = inputListState.value is InputState.Error,
                                errorText = inputListState.value.errorToStringOrNull(),
                                trailingIcon = {
                                    Image(
                                        painter = painterResource(id = R.drawable.icon_qr_code),
                                        contentDescription = stringResource(id = R.string.scan_qr_code),
                                        modifier = Modifier.clickableWithoutTheme(bounded = false) {
                                            // The scanner opens with its overlay text set to the
                                            // same scan string used as the icon description.
                                            // Haptic feedback is turned on for a successful scan.
                                            scanQrCodeLauncher.launch(
                                                ScannerConfig.build {
                                                    setOverlayStringRes(R.string.scan_qr_code)
                                                    setHapticSuccessFeedback(true)
                                                    setShowTorchToggle(true) // show torch/flashlight toggle button
                                                    setShowCloseButton(true) // show close button
                                                }
                                            )
                                        }
                                    )
                                },
                                onValueChange = { viewModel.onTextChanged(it) }
                            )
                        }
                        Spacer(modifier = Modifier.height(14.dp))
                        Text(
                            text = stringResource(id = R.string.open_contact_options),
                            modifier = Modifier.clickableWithoutTheme {
                                // Only forwards the tap, and this fragment does nothing with the
                                // result.
                                viewModel.onOpenContactOptions()
                            },
                            style = styleMediumMedium(
                                color = colorResource(
                                    /* id = */ context.getAppColorRes(R.attr.colorAccent)
                                )
                            )
                        )
                        // A weighted spacer takes all the leftover height of the Column. This
                        // pushes the 16dp gap and the button to the bottom of the screen.
                        Spacer(Modifier.weight(1f))
                        Spacer(modifier = Modifier.height(16.dp))
                        ComposeButton(
                            modifier = Modifier.fillMaxWidth(),
                            isEnabled = inputListState.value is InputState.Valid,
                            buttonText = stringResource(id = R.string.assign_to_organisation)
                        ) { viewModel.onSubmitClicked() }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This screen shows no toolbar, even though title still supplies one.
        uiController.hideToolbar()
    }

    /**
     * Binds the inflated view to the generated binding class that the base fragment expects.
     */
    override fun bindView(): (View) -> FragmentAssignCompanyBinding =
        FragmentAssignCompanyBinding::bind

    /**
     * Resolved on every access, so it follows the current configuration's locale.
     */
    override val title: String get() = getString(R.string.my_company)

    override fun subscribeObservers() {
        // Each emission is matched against Loading, Success and Error in turn. Loading shows the
        // overlay, and both Success and Error hide it again. Any other Resource state leaves the
        // overlay and messages unchanged.
        viewModel.persistResult.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // The saved message is shown before navigation starts.
                uiController.showMessage(Message.Information(getString(R.string.saved)))
                uiController.hideBlockingOverlay()
                // The overlay is hidden first, so it does not remain over the next flow.
                navigator.navigateToFlow(
                    flow = NavigationFlow.SiteAssignmentFlow
                )
            }
            if (it is Resource.Loading) {
                uiController.showBlockingOverlay()
            }
            if (it is Resource.Error) {
                // Any error shows the same invalid-token text, whatever the underlying failure
                // was.
                uiController.showMessage(
                    message = Message.Error(
                        getString(R.string.token_invalid_extended)
                    )
                )
                uiController.hideBlockingOverlay()
            }
        }

    }
}
