/*
 * Builds the security settings screen as Compose content on the root view of a view-binding
 * fragment. Each emission of the view model's security settings resource replaces that content. On
 * success, each item becomes a clickable row: two open other screens through the generated
 * directions and one shows the consent banner. On error, a general message is shown and the screen
 * is left. ItemTitle draws one row with a trailing chevron and a divider, and paddingModifier
 * gives the row its full-width click area and padding.
 */
package com.elviren.settings.ui.start.security

import android.view.View
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.consent.ConsentManager
import com.elviren.settings.databinding.FragmentSecurityComposeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.SettingItemDivider
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigRegular

class SecurityComposeFragment:
    BaseFragment<FragmentSecurityComposeBinding>(com.elviren.settings.R.layout.fragment_security_compose) {
    private val securityViewModel: SecurityViewModel by viewModel()
    val consentManager: ConsentManager by inject()
    override fun bindView(): (View) -> FragmentSecurityComposeBinding = FragmentSecurityComposeBinding::bind

    /**
     * Read each time it is accessed, so the string comes from the current resources.
     */
    override val title: String get() {
        return getString(com.elviren.base_ui.R.string.security)
    }

    override fun subscribeObservers() {
        securityViewModel.securitySettings.observeResource(viewLifecycleOwner) { resource ->
            binding.root.apply {
                // Keeps the composition alive until the view tree's lifecycle is destroyed, which
                // ties it to the fragment's view rather than to the fragment.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                // Called again on every emission, so the whole column is rebuilt from the latest
                // resource.
                setContent {
                    Column() {
                        if (resource is Resource.Success) {
                            // Relies on a success resource always carrying a list, since a null
                            // payload throws here.
                            resource.data!!.forEach {
                                // Any item type not matched below adds nothing to the column.
                                when (it) {
                                    is SecurityViewModel.SecurityItem.BlockedPeople -> ItemTitle(item = it) {findNavController().navigate(SecurityComposeFragmentDirections.actionSecurityComposeFragmentToBlockedPeopleFragment())}
                                    is SecurityViewModel.SecurityItem.Privacy -> ItemTitle(item = it) { findNavController().navigate(SecurityComposeFragmentDirections.actionSecurityComposeFragmentToPrivacyFragment()) }
                                    is SecurityViewModel.SecurityItem.PrivacySettings ->
                                        ItemTitle(item = it) {
                                            // The banner needs the hosting activity, and
                                            // requireActivity throws if the fragment is not
                                            // attached.
                                            consentManager.showConsentBanner(requireActivity())
                                        }
                                    else -> {}
                                }
                            }
                        }
                        // Any other resource state, such as loading, leaves the column empty.
                        if (resource is Resource.Error) {
                            uiController().showMessage(Message.ErrorGeneral)
                            findNavController().navigateUp()
                        }
                    }

                }

            }
        }
    }

}

@Composable
fun ItemTitle(item: SecurityViewModel.SecurityItem, onClick: () -> Unit) {
  Row(
    Modifier
      .paddingModifier(onClick),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically
  ) {
    Text(text = stringResource(id = item.title), style = styleBigRegular())
    // The weighted spacer takes the free width and pushes the chevron to the row's end.
    Spacer(Modifier.weight(1.0f))
    Icon(
      painter = painterResource(id = R.drawable.icon_chevron_right_small),
      contentDescription = ""
    )
  }
  // Sits outside the Row, so a divider follows every row.
  SettingItemDivider()
}


/**
 * fillMaxWidth comes before clickable and clickable before padding, so the click area spans the
 * full width including the padding.
 */
fun Modifier.paddingModifier(onClick: () -> Unit): Modifier {
  return this
    .fillMaxWidth()
    .clickableWithoutTheme { onClick() }
    .padding(start = 16.dp, top = 12.dp, end = 16.dp, bottom = 12.dp)

}
