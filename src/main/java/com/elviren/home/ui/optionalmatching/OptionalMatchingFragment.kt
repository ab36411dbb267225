/*
 * Shows a list of optional-matching requests held by the view model, lets the user accept or
 * decline each one in a bottom sheet, and then submit the choices. onViewCreated passes the
 * intentId navigation argument to the view model's onShown. The Compose content observes the view
 * model's om and btnStatus LiveData. subscribeObservers turns loading and errorState into a
 * progress indicator and an error message. Every user action is forwarded to the view model, so
 * this class keeps no state of its own.
 */
package com.elviren.home.ui.optionalmatching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.navArgs
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.home.R
import com.elviren.home.databinding.FragmentOptionalMatchingBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class OptionalMatchingFragment :
    BaseFragment<FragmentOptionalMatchingBinding>(R.layout.fragment_optional_matching) {

    private val viewModel: OptionalMatchingViewModel by viewModel()
    private val navArgs: OptionalMatchingFragmentArgs by navArgs()
    private val bottomSheetManager: BottomSheetManager by inject()

    /**
     * Returns the generated binding's bind function, which maps a view to its binding.
     */
    override fun bindView(): (View) -> FragmentOptionalMatchingBinding =
        FragmentOptionalMatchingBinding::bind

    /**
     * A loading value of true shows the circular indicator, and false or null hides it. Any
     * non-null error value shows the same general error message, whatever its content.
     */
    override fun subscribeObservers() {
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it == true) uiController().showCircularIndicator() else uiController().hideCircularIndicator()
        }
        viewModel.errorState.observe(viewLifecycleOwner) {
            it?.let { uiController().showMessage(Message.ErrorGeneral) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The cast requires the inflated root to be a ComposeView and throws ClassCastException
        // otherwise.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Ties disposal of the composition to the view tree's lifecycle, so the composition is
        // released when the fragment's view is destroyed even if the fragment itself is kept.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        view.setContent {
            // Everything below depends on om being non-null, so the column stays empty until the
            // list first arrives. This includes the divider and the submit button.
            Column (verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start) {

                // get live data state
                val optionalMatchingList by viewModel.om.observeAsState()

                // optional matching request people list
                optionalMatchingList?.let { it ->
                    RequestPeopleList2(
                        modifier = Modifier.weight(1f),  // 1f fills the remaining space
                        requests = it,
                        onRequestClick = { request ->
                            val clickedBottomSheet =
                                bottomSheetManager.createBottomSheetComposeView(requireActivity()) {
                                    // Accept and decline pass the clicked request to the view
                                    // model before calling dismiss. Close only dismisses.
                                    PersonRequestDetailsView(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        request = request,
                                        rating = request.personRating,
                                        onClose = {it.dismiss()},
                                        onAcceptClicked = {
                                            viewModel.onConfirm(request)
                                            it.dismiss()
                                        },
                                        onDeclineClicked = {
                                            viewModel.onDecline(request)
                                            it.dismiss()
                                        })
                                }
                            clickedBottomSheet.show()
                        })
                    //submit button state
                    val btnState by viewModel.btnStatus.observeAsState(initial = false)
                    // btnStatus starts as false, so the submit button stays disabled until the
                    // view model emits true.
                    StyledDivider();
                    //full width button
                    ComposeButton(modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                        isEnabled = btnState,
                        buttonText = view.context.getString(com.elviren.base_ui.R.string.om_confirm_choice_txt),
                        onClick = {
                            viewModel.onSubmit()
                        }
                    )
                }
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, so onShown is called again when the view is recreated,
        // for example on returning from the back stack.
        viewModel.onShown(navArgs.intentId)
        uiController().showToolbar(showBackArrow = false)
        uiController().hideBottomBar()
    }

    /**
     * Resolved from a string resource on each access, so reading it needs the fragment to be
     * attached to a context.
     */
    override val title: String
        get() = getString(com.elviren.base_ui.R.string.om_page_toolbar_title)
}
