/*
 * Shows the privacy settings screen in a fragment whose view is a ComposeView. Each emission of
 * the view model's security options replaces the whole Compose content with PrivacyScreen, which
 * gets the fragment so it can call the composables defined here. Those composables draw tappable
 * links that open a custom tab, a bottom sheet or a dialog, and each popup has its own remembered
 * visibility flag. The submit result then drives a blocking overlay, a message and, on success,
 * navigation back.
 */
package com.elviren.settings.ui.start.security.privacy

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.Spacer
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.settings.SchwarzLotteryStatusResult
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.LeaderboardInfoDialog
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.settings.databinding.FragmentPrivacyBinding
import com.elviren.util.ui.customtabs.CustomTabsUtil
import com.elviren.util.ui.getAppColor
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class PrivacyFragment : BaseFragment<FragmentPrivacyBinding>(com.elviren.settings.R.layout.fragment_privacy) {

    internal val viewModel by viewModel<PrivacyViewModel>()
    private val bottomSheetManager: BottomSheetManager by inject()
    private val customTabsManager: CustomTabsUtil by inject()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The cast throws ClassCastException unless the view returned by the base class is a
        // ComposeView.
        val composeView = super.onCreateView(inflater, container, savedInstanceState) as ComposeView

        // setContent runs again for every new state, so the screen is rebuilt from the latest
        // options. Observation ends with the view's lifecycle.
        viewModel.securityOptions.observe(viewLifecycleOwner) { state ->
            composeView.setContent {
                PrivacyScreen(state = state, fragment = this)
            }
        }
        return composeView
    }

    /**
     * Accepts only the Available variant, so callers must narrow the status first. A tap opens
     * status.url in a custom tab tinted with the theme's accent color.
     */
    @Composable
    fun SpecialLotteryTOSView(status: SchwarzLotteryStatusResult.Available) {
        val context = LocalContext.current
        Box(
            Modifier.padding(horizontal = 18.dp),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = stringResource(R.string.special_lottery_conditions_lbl_txt),
                modifier = Modifier
                    .clickableWithoutTheme {
                        // The context is read from LocalContext during composition and then
                        // captured by the click handler, which runs later.
                        customTabsManager.createCustomTabIntent(status.url, context, context.getAppColor(R.attr.colorAccent))
                    }
                    .padding(6.dp),
                style = styleMediumMedium(accentColorOrDefault())
            )
        }
    }

    @Composable
    fun LotteryTOSView() {
        // remember keeps the flag across recompositions but resets it to false if this composable
        // leaves composition. While it is false no sheet is requested.
        val isLotteryTOSPopUpVisible = remember { mutableStateOf(false) }
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.terms_of_use),
            modifier = Modifier.clickableWithoutTheme(
                onClick = {
                    isLotteryTOSPopUpVisible.value = true
                }
            ),
            style = styleMediumMedium(accentColorOrDefault())
        )

        if (isLotteryTOSPopUpVisible.value) {
            // The sheet is shown from LaunchedEffect so that it is created only after a composition
            // has been applied, not while the composable is still being built. It runs once each
            // time the flag turns true, not again on later recompositions.
            LaunchedEffect(Unit) {
                // The layout is inflated with a null parent, so a fresh view is built for each
                // sheet and no root layout params are applied.
                bottomSheetManager.createBottomSheetView(
                    LayoutInflater.from(requireContext())
                        .inflate(com.elviren.settings.R.layout.lottery_info_settings, null)
                ) {
                    // Reset once the bottom sheet is dismissed
                    isLotteryTOSPopUpVisible.value = false
                }.show()
            }
        }
    }

    @Composable
    fun ExperienceDetailsView() {
        // Works like LotteryTOSView, but the popup is a composable dialog rather than a view-based
        // bottom sheet.
        val isExperienceDetailsPopUpVisible = remember { mutableStateOf(false) }
        Spacer(Modifier.height(24.dp))
        Text(
            text = stringResource(R.string.learn_more),
            modifier = Modifier.clickableWithoutTheme(
                onClick = {
                    isExperienceDetailsPopUpVisible.value = true
                }
            ),
            style = styleMediumMedium(accentColorOrDefault())
        )

        if (isExperienceDetailsPopUpVisible.value) {
            // The lambda clears the flag, so the dialog drops out of composition on the next
            // recomposition, and the next tap shows it again.
            LeaderboardInfoDialog {
                isExperienceDetailsPopUpVisible.value = false
            }
        }
    }

    /**
     * Read from resources on each access, so it follows the current configuration.
     */
    override val title: String get() = getString(R.string.privacy)

    /**
     * Binds to the view that already exists instead of inflating a new one.
     */
    override fun bindView(): (View) -> FragmentPrivacyBinding = FragmentPrivacyBinding::bind

    override fun subscribeObservers() {
        viewModel.loading.observeResource(viewLifecycleOwner) { }

        // Loading shows a blocking overlay. Success hides it, shows a saved message and leaves the
        // screen. Error hides it and shows a general error but keeps the user here so they can try
        // again.
        viewModel.submitResult.observeResource(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                res.data
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.Information(getString(R.string.saved)))
                // Navigating up only after success means a failed save never drops the user's
                // edits.
                findNavController().navigateUp()
            }
            if (res is Resource.Error) {
                res.failure
                uiController().hideBlockingOverlay()
                uiController().showMessage(Message.ErrorGeneral)
            }
            if (res is Resource.Loading) {
                res.data
                uiController().showBlockingOverlay()
            }
        }
    }
}
