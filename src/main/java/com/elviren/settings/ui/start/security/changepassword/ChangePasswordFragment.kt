/*
 * Shows a change-password form by putting Compose content into the fragment's root view, which
 * must be a ComposeView. The view model publishes a screen state through LiveData: three password
 * texts, their validation states and whether the submit button is enabled. Each edit goes to the
 * view model, and its next state redraws the fields. A second LiveData of side effects shows and
 * hides the blocking overlay and the success message while the request runs. Each field's
 * show/hide toggle lives only in composition memory, not in the view model.
 */
package com.elviren.settings.ui.start.security.changepassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.InputState
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.ToPasswordIcon
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.errorToStringOrNull
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.baseui.views.compose.toPasswordVisualTransformation
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentChangePasswordBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The base class is given the layout id, and bindView supplies the binding for the view that
 * layout inflates.
 */
class ChangePasswordFragment : BaseFragment<FragmentChangePasswordBinding>(R.layout.fragment_change_password) {

    /**
     * Koin's viewModel delegate resolves the view model lazily and scopes it to this fragment's
     * ViewModelStore, so form state survives configuration changes.
     */
    private val viewModel: ChangePasswordViewModel by viewModel()

    /**
     * Maps an already-inflated root view to its generated binding. It does not inflate anything
     * itself.
     */
    override fun bindView(): (View) -> FragmentChangePasswordBinding = FragmentChangePasswordBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs on every view creation, so the logo-less toolbar is restored when the fragment
        // comes back from the back stack.
        uiController().showToolbar(showLogo = false)
    }

    /**
     * Reuses the view the base class creates and casts it to ComposeView. If the layout root is
     * any other view type, this throws ClassCastException.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detachment, so the composition ends together with the view.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Column(
                modifier = Modifier
                    .padding(bottom = 0.dp, start = padding, top = padding, end = padding)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = com.elviren.base_ui.R.string.change_password_hint),
                    style = styleMediumRegular(),
                )

                Spacer(Modifier.height(spacer))

                // The default ChangePasswordScreenState() is used until the LiveData holds a
                // value, so the first frame renders empty fields. Inside with, names such as
                // currentPassword and buttonState read from the current state.
                with(viewModel.screenState.observeAsState(ChangePasswordScreenState()).value) {
                    // remember keeps this flag across recompositions but not across view
                    // recreation, such as rotation, because it is not rememberSaveable.
                    var isPasswordVisibleCurrentPassword by remember { mutableStateOf(false) }
                    // One instance is shared by all three fields, each requesting a password-type
                    // keyboard.
                    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password)

                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = stringResource(id = R.string.enter_your_current_password)) },
                        keyboardOptions = keyboardOptions,
                        value = currentPassword,
                        isValid = currentPasswordState is InputState.Valid,
                        visualTransformation = toPasswordVisualTransformation(isPasswordVisibleCurrentPassword),
                        isError = currentPasswordState is InputState.Error,
                        errorText = currentPasswordState.errorToStringOrNull(),
                        leadingIcon = { isPasswordVisibleCurrentPassword.ToPasswordIcon { isPasswordVisibleCurrentPassword = it } },
                        onValueChange = { viewModel.onCurrentPasswordChanged(it) }
                    )

                    Spacer(Modifier.height(spacer))

                    var isPasswordVisibleNewPassword by remember { mutableStateOf(false) }
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = stringResource(id = R.string.enter_new_password)) },
                        keyboardOptions = keyboardOptions,
                        value = newPassword,
                        isValid = newPasswordState is InputState.Valid,
                        visualTransformation = toPasswordVisualTransformation(isPasswordVisibleNewPassword),
                        isError = newPasswordState is InputState.Error,
                        errorText = newPasswordState.errorToStringOrNull(),
                        leadingIcon = { isPasswordVisibleNewPassword.ToPasswordIcon { isPasswordVisibleNewPassword = it } },
                        onValueChange = { viewModel.onNewPasswordChanged(it) }
                    )

                    Spacer(Modifier.height(spacer))

                    var isPasswordVisibleRepeatNewPassword by remember { mutableStateOf(false) }
                    OutlinedTextField(
                        modifier = Modifier.fillMaxWidth(),
                        label = { Text(text = stringResource(id = R.string.confirm_new_password)) },
                        keyboardOptions = keyboardOptions,
                        value = repeatNewPassword,
                        isValid = repeatNewPasswordState is InputState.Valid,
                        visualTransformation = toPasswordVisualTransformation(isPasswordVisibleRepeatNewPassword),
                        isError = repeatNewPasswordState is InputState.Error,
                        errorText = repeatNewPasswordState.errorToStringOrNull(),
                        leadingIcon = { isPasswordVisibleRepeatNewPassword.ToPasswordIcon { isPasswordVisibleRepeatNewPassword = it } },
                        onValueChange = { viewModel.onRepeatNewPasswordChanged(it) }
                    )

                    Spacer(Modifier.height(spacer2))

                    Spacer(Modifier.weight(1f))

                    Row(
                        modifier = Modifier,
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text(
                            text = stringResource(id = com.elviren.base_ui.R.string.forgot_password),
                            style = styleMediumRegular(),
                        )

                        Spacer(Modifier.width(2.dp))

                        Text(
                            text = stringResource(id = com.elviren.base_ui.R.string.reset_now),
                            modifier = Modifier.clickableWithoutTheme { viewModel.onResetPassword() },
                            color = accentColorOrDefault(),
                            style = styleMediumMedium(),
                        )
                    }

                    Spacer(Modifier.height(spacer2))

                    ComposeButton(
                        modifier = Modifier.fillMaxWidth(),
                        buttonText = stringResource(id = com.elviren.base_ui.R.string.update_password),
                        onClick = viewModel::onChangePassword,
                        isEnabled = buttonState
                    )

                    Spacer(Modifier.height(padding))

                    // Reacts to the progress and result of the password change request
                    when (viewModel.sideEffects.observeAsState().value) {
                        // LaunchedEffect(Unit) runs once when this branch enters composition. If
                        // the same state is emitted again, the branch stays composed and the
                        // effect does not repeat, e.g. a second Loading does not reshow the
                        // overlay.
                        ChangePasswordSideEffectState.Loading -> LaunchedEffect(Unit) {
                            uiController().showBlockingOverlay()
                        }
                        // Moving from Loading to Success leaves the Loading branch, so this new
                        // effect runs once to remove the overlay and then report success.
                        ChangePasswordSideEffectState.Success -> LaunchedEffect(Unit) {
                            uiController().hideBlockingOverlay()
                            // getString resolves through the fragment's context, while the
                            // composable texts above use stringResource.
                            uiController().showMessage(Message.Information(getString(com.elviren.base_ui.R.string.password_changes_successfully)))
                        }
                        // On failure the overlay is removed and no message is shown from here.
                        // Field errors appear only through the input states.
                        ChangePasswordSideEffectState.Error -> LaunchedEffect(Unit) {
                            uiController().hideBlockingOverlay()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }

    /**
     * Nothing to subscribe here, because both LiveData streams are observed inside the composition
     * through observeAsState.
     */
    override fun subscribeObservers() = Unit

    /**
     * Evaluated on every read, and requireContext throws IllegalStateException if the fragment is
     * not attached.
     */
    override val title: String get() = requireContext().getString(com.elviren.base_ui.R.string.change_password)
}
