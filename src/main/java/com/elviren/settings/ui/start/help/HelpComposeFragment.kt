/*
 * Shows the help screen. A composable row pairs a title with a chevron icon and a click handler.
 * The fragment draws the help list in Compose only after the view model's help items load
 * successfully; Loading and Error results draw nothing. The fragment injects helpers for custom
 * tabs, the clipboard, email and phone calls. It exposes email and call actions with internal
 * visibility, so code elsewhere in the module can start them with the current activity.
 */
package com.elviren.settings.ui.start.help

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.GroupedItemCore
import com.elviren.baseui.views.compose.styleBigRegular
import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.elviren.base_ui.R as BaseR
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.common.EmailManager
import com.elviren.baseui.views.Message
import com.elviren.settings.databinding.FragmentHelpComposeBinding
import com.elviren.util.ui.ClipboardManager
import com.elviren.util.ui.TelephonyManager
import com.elviren.util.ui.customtabs.CustomTabsUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

@Composable
internal fun HelpGroupedItemArrow(
  modifier: Modifier = Modifier,
  title: String,
  onClick: () -> Unit,
) {
  // The title goes in the left slot and a chevron in the right slot; onClick is passed straight
  // through to GroupedItemCore.
  GroupedItemCore(
    modifier = modifier,
    left = {
      Text(
        text = title,
        style = styleBigRegular(),
      )
    },
    right = {
      Icon(
        painter = painterResource(id = R.drawable.icon_chevron_right_small),
        contentDescription = "arrow",
      )
    },
    onClick = onClick
  )
}

class HelpComposeFragment : BaseFragment<FragmentHelpComposeBinding>(R.layout.fragment_help_compose) {

    override val title: String
        get() = getString(BaseR.string.help)

    private val helpViewModel: HelpViewModel by viewModel()
    /**
     * Internal visibility lets other code in this module reach these helpers through the fragment
     * instance.
     */
    internal val customTabsUtil: CustomTabsUtil by inject()
    internal val clipboardManager: ClipboardManager by inject()
    private val emailManager: EmailManager by inject()
    private val telephonyManager: TelephonyManager by inject()

    override fun bindView(): (View) -> FragmentHelpComposeBinding = FragmentHelpComposeBinding::bind

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiController().showToolbar(
            showBackArrow = false
        )
        super.onViewCreated(view, savedInstanceState)
    }

    override fun subscribeObservers() {
        helpViewModel.helpItems.observeResource(viewLifecycleOwner) { res ->
            if (res is Resource.Success) {
                // The root view acts as the Compose host; each successful emission calls
                // setContent again, redrawing the list with the new data.
                binding.root.apply {
                    // Dispose of the Composition when the view's LifecycleOwner is destroyed
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        HelpList(res.data)
                    }
                }
            }
        }
    }

    internal fun composeEmail(address: String, subject: String, body: String) {
        // The trailing lambda shows a general error message whenever the email manager invokes it.
        emailManager.composeEmail(requireActivity(), address, subject, body) {
            uiController().showMessage(Message.ErrorGeneral)
        }
    }

    internal fun callNumber(number: String) {
        telephonyManager.callNumber(requireActivity(), number)
    }
}
