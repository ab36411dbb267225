/*
 * Routes the user from the splash screen once the view model decides where they belong. When the
 * fragment is created it tells the view model the screen was shown. Once its view exists it hides
 * the toolbar and bottom bar. A successful redirect result picks a navigator flow or a deep link,
 * and an error falls back to login/register. A consent-banner signal hands the activity to the
 * consent manager, whose completion callback reports back to the view model.
 */
package com.elviren.baseui.ui.splash

import android.os.Bundle
import android.view.View
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.base_ui.databinding.FragmentSplashBinding
import com.elviren.basedomain.model.core.RedirectTo
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.consent.ConsentManager
import com.elviren.navigation.DeepLinkDestination
import com.elviren.navigation.NavigationFlow
import com.elviren.navigation.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Responsible for the first ever screen the user will land on.
 * Navigates to the relevant flow once the redirect target is known.
 */
class SplashScreenFragment :
    BaseFragment<FragmentSplashBinding>(R.layout.fragment_splash) {

    /**
     * Resolved lazily through Koin and scoped to this fragment.
     */
    internal val splashScreenViewModel by viewModel<SplashScreenViewModel>()

    override fun bindView(): (view: View) -> FragmentSplashBinding = FragmentSplashBinding::bind

    /**
     * Both are injected lazily, so they are resolved on first use inside the observers.
     */
    private val navigator by inject<Navigator>()
    private val consentManager by inject<ConsentManager>()

    override fun subscribeObservers() {

        splashScreenViewModel.redirectData.observeEventResource(viewLifecycleOwner) { resource ->
            if (resource is Resource.Success) {
                // Each handled target maps to exactly one navigation call.
                when (resource.data!!) {
                    RedirectTo.ToFirstSteps -> {
                        navigator.navigateToFlow(NavigationFlow.FirstStepsFlow)
                    }

                    RedirectTo.ToHomeScreen -> {
                        navigator.navigateToFlow(NavigationFlow.HomeScreenFlow)
                    }

                    RedirectTo.ToLoginRegister -> {
                        navigator.navigateToFlow(NavigationFlow.LoginReigsterFlow)
                    }

                    RedirectTo.SiteAssignment -> {
                        navigator.navigateToFlow(NavigationFlow.SiteAssignmentFlow)
                    }

                    RedirectTo.OrgAssignment -> {
                        // Organisation assignment opens a deep link instead of a whole flow.
                        navigator.deepLinkNavigate(DeepLinkDestination.AssignOrganisation)
                    }

                    // The check never answers with the + button's targets.
                    else -> Unit
                }
            }
            // any failure falls back to the login/register flow
            if (resource is Resource.Error) {
                // Success and Error are checked separately, so any other resource state triggers
                // no navigation.
                navigator.navigateToFlow(NavigationFlow.LoginReigsterFlow)
            }
        }

        splashScreenViewModel.showConsentBanner.observe(viewLifecycleOwner) {
            // Completion is reported through onConsentCompleted, which lets the view model react
            // once the banner is done.
            consentManager.showConsentBannerIfNecessary(requireActivity()) {
                splashScreenViewModel.onConsentCompleted()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Called in onCreate rather than onViewCreated, so it is not repeated when only the view
        // is recreated.
        splashScreenViewModel.onSplashScreenShown()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController().hideToolbar()
        uiController().hideBottomBar()
    }
}
