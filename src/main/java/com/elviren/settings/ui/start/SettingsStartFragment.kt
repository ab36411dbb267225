/*
 * Renders the top-level settings menu as a RecyclerView list and sends each tapped entry to a
 * navigation action, the rate-app flow or a logout confirmation dialog. The list contents, the
 * logout result and the store links come from SettingsStartViewModel through observers. The dialog
 * lives in a ComposeView whose visibility depends on a single Compose state flag. The adapter is
 * created lazily on the fragment, so it survives view recreation; it is attached in onViewCreated
 * and detached in onDestroyView.
 */
package com.elviren.settings.ui.start

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.navigation.NavigationFlow
import com.elviren.settings.databinding.FragmentSettingsStartBinding
import com.elviren.settings.ui.start.SettingsStartViewModel.MainSettingsAdapterItem
import com.elviren.util.ui.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Shows main settings menu of the settings package
 */
class SettingsStartFragment :
    BaseFragment<FragmentSettingsStartBinding>(com.elviren.settings.R.layout.fragment_settings_start) {

    override fun bindView(): (View) -> FragmentSettingsStartBinding = FragmentSettingsStartBinding::bind

    override val title: String get() = getString(R.string.settings)

    internal val settingsStartViewModel: SettingsStartViewModel by viewModel()

    /**
     * Compose snapshot state, so changing it from a renderer click or a dialog button recomposes
     * the ComposeView and shows or hides the logout dialog.
     */
    private var showDialog by mutableStateOf(false)

    /**
     * Built once per fragment instance rather than once per view; the two renderers bind settings
     * rows and the logout row to their click handlers.
     */
    private val settingsAdapter by lazy {
        RendererRecyclerViewAdapter().apply {
            registerRenderer(MainSettingsRenderer {
                // Rate asks the view model for store links, and each other branch navigates
                // through its own SettingsStartFragmentDirections action.
                when (it) {
                    MainSettingsAdapterItem.Help -> findNavController().navigate(
                        SettingsStartFragmentDirections.actionSettingsStartFragmentToHelpComposeFragment()
                    )
                    MainSettingsAdapterItem.Info -> findNavController().navigate(
                        SettingsStartFragmentDirections.actionSettingsStartFragmentToInfoComposeFragment()
                    )
                    MainSettingsAdapterItem.Region -> findNavController().navigate(
                        SettingsStartFragmentDirections.actionSettingsStartFragmentToRegionFragment()
                    )
                    MainSettingsAdapterItem.Notifications -> findNavController().navigate(
                        SettingsStartFragmentDirections.actionSettingsStartFragmentToNotificationsFragment()
                    )
                    MainSettingsAdapterItem.Rate -> settingsStartViewModel.rateApp()
                    MainSettingsAdapterItem.RideSettings -> findNavController().navigate(
                        SettingsStartFragmentDirections.actionSettingsStartFragmentToRideSettingsComposeFragment()
                    )
                    MainSettingsAdapterItem.Security -> findNavController().navigate(
                        SettingsStartFragmentDirections.actionSettingsStartFragmentToSecurityComposeFragment()
                    )
                    MainSettingsAdapterItem.Account -> findNavController().navigate(
                        SettingsStartFragmentDirections.actionSettingsStartFragmentToAccountComposeFragment()
                    )
                }
            })
            registerRenderer(LogoutRenderer {
                // Only opens the confirmation dialog; the view model's logout runs when the
                // dialog's primary button is pressed.
                showDialog = true
            })
        }
    }

    override fun subscribeObservers() = with(settingsStartViewModel) {
        settingsList.observe(viewLifecycleOwner, Observer {
            // Because the adapter outlives the view, a list redelivered after the view is
            // recreated is already present and is skipped instead of being cleared and refilled.
            // Otherwise the whole list is replaced: with current [Help, Info] and new [Help,
            // Rate], the adapter is cleared and both new items are added.
            if (settingsAdapter.getItems().containsAll(it)) return@Observer
            settingsAdapter.clear()
            settingsAdapter.addItems(it)
        })

        logout.observeEventResource(viewLifecycleOwner, true) {
            if (it is Resource.Success) {
                // Only a redirect to login/register switches navigation flow; any other redirect
                // value leaves this screen in place.
                if (it.data!! == RedirectTo.ToLoginRegister) {
                    uiController().navigateToFlow(NavigationFlow.LoginReigsterFlow)
                }
            }
            // A failed logout shows the generic error message.
            if (it is Resource.Error) {
                uiController().showMessage(Message.ErrorGeneral)
            }
        }

        rateApp.observe(viewLifecycleOwner, Observer { event ->
            event.getContentIfNotHandled()?.let {
                // mainUri is tried first; if no installed activity handles it, the
                // ActivityNotFoundException leads to a second attempt with the backup URI.
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.mainUri)))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it.backupUriInCasePlaystoreNotInstalled)))
                }
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the shared toolbar and bottom bar state each time the view is created, including
        // when returning from a sub-screen.
        uiController().showToolbar()

        uiController().hideBottomBar()

        with(binding) {
            settingsRecycler.adapter = settingsAdapter
            dialog.apply {
                // Ties the composition to the fragment's view lifecycle, so the dialog is disposed
                // together with the view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // Every exit path of the dialog resets showDialog to false. The primary button
                    // also starts logout, whose result arrives through the logout observer.
                    if (showDialog) {
                        StyledTwoButtonDialog(
                            onDismiss = { showDialog = false },
                            title = stringResource(id = R.string.logout_confirmation),
                            primaryButtonStyle = ButtonStyleNew.Colored(colorResource(R.color.colorError)),
                            primaryButtonText = stringResource(id = R.string.logout),
                            primaryButtonOnClick = {
                                showDialog = false
                                settingsStartViewModel.logout()
                            },
                            secondaryButtonText = stringResource(id = R.string.cancel),
                            secondaryButtonOnClick = { showDialog = false }
                        )
                    }
                }
            }
        }

        // Called last, after the adapter and the dialog are set up.
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaches the long-lived adapter from the RecyclerView being destroyed, so the adapter
        // keeps no reference to the old view hierarchy.
        binding.settingsRecycler.adapter = null
        super.onDestroyView()
    }
}
