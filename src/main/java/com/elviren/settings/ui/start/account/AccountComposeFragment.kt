/*
 * Builds the account settings screen in Compose, inside a fragment whose root view hosts the
 * composition. Each time the accountSettings observer runs, the content is replaced by a list of
 * rows, one per AccountSettingsItem; each row navigates to a sub-screen or opens a delete-account
 * dialog. Two Compose state flags on the fragment decide which dialogs are drawn, and the
 * deleteAccountResponse observer sets them. Loading closes the email dialog behind a blocking
 * overlay, success shows an info dialog and then leaves for the login flow, and failure shows a
 * general error.
 */
package com.elviren.settings.ui.start.account

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.settings.ui.start.security.paddingModifier
import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.SettingItemDivider
import com.elviren.baseui.views.compose.StyledDialog
import com.elviren.baseui.views.compose.StyledOneButtonDialog
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.navigation.NavigationFlow
import com.elviren.settings.databinding.FragmentAccountComposeBinding
import com.elviren.settings.ui.start.account.AccountSettingsViewModel.AccountSettingsItem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.concurrent.TimeUnit

/**
 * Vertical gap between the blocks of the delete-account dialog.
 */
private val dialogPadding = 24.dp

/**
 * Row for a setting that opens another screen. The string resource title sits at the start, and
 * the weighted Spacer pushes the chevron to the end. The chevron has an empty content description,
 * so only the title is announced. The click handler is passed to paddingModifier.
 */
@Composable fun ItemTitle(title: Int, onClick: () -> Unit) {
  Row(
      modifier =
          Modifier.paddingModifier(onClick),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
  ) {
    Text(
        text = stringResource(title),
        style = styleBigRegular()
    )
    Spacer(
        Modifier.weight(1f)
    )
    Icon(painter = painterResource(id = R.drawable.icon_chevron_right_small), contentDescription = "")
  }
}

/**
 * Row for the destructive action. The trash icon and the title are both tinted colorError, and a
 * weighted Spacer fills the rest so both stay at the start. The icon's content description repeats
 * the title.
 */
@Composable fun DeleteItem(title: Int, onClick:() -> Unit) {
  Row(
      modifier =
      Modifier.paddingModifier(onClick),
      horizontalArrangement = Arrangement.SpaceBetween,
      verticalAlignment = Alignment.CenterVertically
  ) {
    Icon(painter = painterResource(id = R.drawable.icon_trash),
        contentDescription = stringResource(title),
        modifier = Modifier.padding(end = 12.dp),
        tint = colorResource(R.color.colorError))
    Text(text = stringResource(title), style = styleBigRegular(colorResource(id = R.color.colorError)))
    Spacer(Modifier.weight(1f))
  }
}

class AccountComposeFragment :
    BaseFragment<FragmentAccountComposeBinding>(R.layout.fragment_account_compose) {

    /**
     * binding.root is used below as the ComposeView that hosts all the content.
     */
    override fun bindView(): (View) -> FragmentAccountComposeBinding = FragmentAccountComposeBinding::bind

    /**
     * Obtained through Koin's viewModel delegate, scoped to this fragment.
     */
    val accountSettingsViewModel: AccountSettingsViewModel by viewModel()

    /**
     * Compose state rather than a plain field, so setting it from a click or from the delete
     * observer redraws the composition with or without the email dialog.
     */
    var showDialog: Boolean by mutableStateOf(false)

    /**
     * Set true on a successful deletion and cleared by the dialog's buttons or after the
     * navigation delay.
     */
    var showAccountDeletedInfoDialog: Boolean by mutableStateOf(false)

    override val title: String get() = getString(com.elviren.base_ui.R.string.account)

    override fun subscribeObservers() {
        // Each settings emission calls setContent again and replaces the whole composition. The
        // dialogs survive this because their flags live on the fragment, not in remember.
        accountSettingsViewModel.accountSettings.observeResource(viewLifecycleOwner) { resource ->
            binding.root.apply {
                // Disposes the composition when the view tree's lifecycle owner is destroyed, not
                // when the view is detached.
                setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
                )
                setContent {

                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        // The email and button-state LiveData are observed only while this block
                        // composes, that is while the dialog is open. The initial value false
                        // keeps the button disabled until buttonValidity emits.
                        if (showDialog) {
                            val emailText by accountSettingsViewModel.deleteAccountEmail.observeAsState("")
                            val buttonEnabled by accountSettingsViewModel.buttonValidity.observeAsState(
                                false
                            )
                            // Dismissing only clears the flag; nothing is sent to the view model.
                            StyledDialog(
                                onDismiss = {
                                    showDialog = false
                                }
                            ) {
                                Text(
                                    text = stringResource(id = com.elviren.base_ui.R.string.delete_account),
                                    style = styleHeadline2()
                                )
                                Spacer(modifier = Modifier.height(dialogPadding))
                                Text(
                                    text = stringResource(id = com.elviren.base_ui.R.string.delete_account_descr_mail),
                                    style = styleBigRegular()
                                )
                                Spacer(modifier = Modifier.height(dialogPadding))
                                // Each keystroke goes to onEmailChanged. The field shows whatever
                                // deleteAccountEmail emits back, so the view model holds the text.
                                OutlinedTextField(
                                    modifier = Modifier.fillMaxWidth(),
                                    value = emailText,
                                    onValueChange = accountSettingsViewModel::onEmailChanged,
                                )
                                Spacer(modifier = Modifier.height(dialogPadding))
                                // Clicking calls onDeleteAccount. Its result arrives through the
                                // deleteAccountResponse observer, not here.
                                ComposeButton(
                                    modifier = Modifier.fillMaxWidth(),
                                    buttonStyle = ButtonStyleNew.Colored(colorResource(id = com.elviren.base_ui.R.color.colorError)),
                                    buttonText = stringResource(id = com.elviren.base_ui.R.string.delete_account),
                                    isEnabled = buttonEnabled,
                                    onClick = accountSettingsViewModel::onDeleteAccount
                                )
                            }
                        }

                        // The button and dismissal both clear the flag; the coroutine below also
                        // clears it after navigating.
                        if (showAccountDeletedInfoDialog) {
                            StyledOneButtonDialog(
                                title = stringResource(id = com.elviren.base_ui.R.string.info),
                                primaryButtonText = stringResource(id = com.elviren.base_ui.R.string.understood),
                                primaryButtonOnClick = { showAccountDeletedInfoDialog = false },
                                onDismiss = { showAccountDeletedInfoDialog = false }
                            ) {
                                Text(
                                    text = stringResource(id = R.string.account_deleted),
                                    style = styleBigRegular()
                                )
                            }
                        }

                        // Only Success draws rows. On Error or Loading the column holds just the
                        // dialogs whose flags are set.
                        when (resource) {
                            is Resource.Success -> {
                                // The !! requires Success to carry data; a null throws here.
                                val data = resource.data!!
                                data.forEachIndexed { index, accountSettingsItem ->
                                    when (accountSettingsItem) {
                                        is AccountSettingsItem.ManageCompany -> {
                                            // The navigation controller is looked up when the row
                                            // is clicked, not during composition.
                                            ItemTitle(
                                                title = accountSettingsItem.title,
                                                onClick = {
                                                    findNavController().navigate(
                                                        AccountComposeFragmentDirections
                                                            .actionAccountComposeFragmentToManageCompanyFragment()
                                                    )
                                                }
                                            )
                                        }

                                        is AccountSettingsItem.ChangePassword -> {
                                            ItemTitle(
                                                title = accountSettingsItem.title,
                                                onClick = {
                                                    findNavController().navigate(
                                                        AccountComposeFragmentDirections
                                                            .actionAccountComposeFragmentToChangePasswordFragment()
                                                    )
                                                }
                                            )
                                        }

                                        is AccountSettingsItem.PaymentDetails -> {
                                            ItemTitle(
                                                title = accountSettingsItem.title,
                                                onClick = {
                                                    findNavController().navigate(
                                                        AccountComposeFragmentDirections
                                                            .actionAccountComposeFragmentToPaymentFragment()
                                                    )
                                                }
                                            )
                                        }

                                        is AccountSettingsItem.AssignCompany -> {
                                            ItemTitle(
                                                title = accountSettingsItem.title,
                                                onClick = {
                                                    findNavController().navigate(
                                                        AccountComposeFragmentDirections
                                                            .actionAccountComposeFragmentToAssignCompanyFragment()
                                                    )
                                                }
                                            )
                                        }

                                        is AccountSettingsItem.DeleteAccount -> {
                                            // Does not navigate; setting showDialog opens the
                                            // email confirmation dialog above.
                                            DeleteItem(
                                                title = accountSettingsItem.title,
                                                onClick = {
                                                    showDialog = true
                                                }
                                            )
                                        }

                                        else -> {
                                        }
                                    }
                                    // Puts a divider between rows but not after the last one. With
                                    // three items, dividers follow indices 0 and 1. An item that
                                    // falls into the empty else branch draws nothing but still
                                    // gets a divider.
                                    if (index != data.lastIndex) SettingItemDivider()
                                }
                            }
                            is Resource.Error -> {
                            }
                            is Resource.Loading -> {
                            }
                        }
                    }
                }
            }
        }
        accountSettingsViewModel.deleteAccountResponse.observeResource(viewLifecycleOwner) { resource ->

            when (resource) {
                is Resource.Success -> {
                    uiController().hideBlockingOverlay()
                    // The info dialog appears at once. The coroutine waits two seconds, then moves
                    // to LoginReigsterFlow and clears the flag.
                    showAccountDeletedInfoDialog = true

                    // lifecycleScope belongs to the fragment. If the fragment is destroyed during
                    // the delay, the coroutine is cancelled and the navigation is skipped.
                    lifecycleScope.launch {
                        delay(TimeUnit.SECONDS.toMillis(2))
                        uiController().navigateToFlow(NavigationFlow.LoginReigsterFlow)
                        showAccountDeletedInfoDialog = false
                    }
                }
                is Resource.Error -> {
                    // Shows the general error and removes the overlay; the email dialog is not
                    // reopened.
                    uiController().showMessage(Message.ErrorGeneral)
                    uiController().hideBlockingOverlay()
                }
                is Resource.Loading -> {
                    // Closes the email dialog and blocks input with the overlay until Success or
                    // Error hides it.
                    uiController().showBlockingOverlay()
                    showDialog = false
                }
            }
        }
    }
}
