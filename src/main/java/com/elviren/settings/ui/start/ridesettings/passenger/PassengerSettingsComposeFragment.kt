/*
 * Renders the passenger ride settings screen with Compose inside the fragment's view, driven by
 * three LiveData streams from the view model: screen state, the button-enabled flag and the save
 * result. The switch writes back through setLightSequenceStatus and the button calls
 * submitChanges. subscribeObservers then turns the save result into UI: a blocking overlay while
 * loading, going back on success, or an error message on failure.
 */
package com.elviren.settings.ui.start.ridesettings.passenger

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.SwitchTitleSubtitle
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentPassengerSettingsComposeBinding
import com.elviren.settings.ui.start.ridesettings.driver.switchInListPadding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PassengerSettingsComposeFragment :
    BaseFragment<FragmentPassengerSettingsComposeBinding>(R.layout.fragment_passenger_settings_compose) {

    override val title: String
        get() = getString(com.elviren.base_ui.R.string.settings_as_passenger)

    override fun bindView(): (View) -> FragmentPassengerSettingsComposeBinding =
        FragmentPassengerSettingsComposeBinding::bind

    /**
     * Koin's viewModel() delegate creates the view model lazily on first access, so the state
     * check in onCreateView is what instantiates it.
     */
    internal val viewModel: PassengerRideSettingsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Runs only while no state has been loaded, so a rebuilt view keeps the current state.
        if (viewModel.state.value == null) {
            viewModel.initPassengerRideSettings()
        }
        // The cast throws ClassCastException unless the view returned by the base class is a
        // ComposeView.
        val view = super.onCreateView(inflater, container, savedInstanceState) as ComposeView
        // Ties disposal of the composition to the destruction of the view tree's lifecycle owner,
        // so each recreated view starts a fresh composition.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        view.setContent {

            // Nothing is drawn while state is null; the block recomposes whenever the state
            // LiveData emits.
            viewModel.state.observeAsState().value?.let { state ->

                Column(modifier = Modifier.padding(16.dp)) {
                    Column() {
                        // listOf wraps state.switchItems as a single entry, so exactly one row is
                        // rendered, and `it` is that entry supplying the title and subtitle
                        // resource ids.
                        OutlineListWithDivider(itemPadding = switchInListPadding, items = listOf(state.switchItems)) {
                            // The checked value comes from passengerSettingsUI, so the switch only
                            // moves once the view model publishes a new state after
                            // onCheckedChange.
                            SwitchTitleSubtitle(
                                title = stringResource(it.title),
                                subtitle = stringResource(it.subtitle),
                                checked = state.passengerSettingsUI.lightSequenceStatus,
                                onCheckedChange = {
                                    viewModel.setLightSequenceStatus(it)
                                })
                        }

                        // The height is 16 dp, and weight(2f) claims a share of any leftover
                        // height in the enclosing Column.
                        Spacer(modifier = Modifier
                            .height(16.dp)
                            .weight(2f))

                        // The initial value of false keeps the button disabled until btnState
                        // first emits.
                        val btnState by viewModel.btnState.observeAsState(initial = false)

                        ComposeButton(
                            modifier = Modifier.fillMaxWidth(),
                            isEnabled = btnState,
                            buttonText = stringResource(com.elviren.base_ui.R.string.submit),
                            onClick = { viewModel.submitChanges() }
                        )
                    }
                }
            }
        }

        return view
    }

    /**
     * Observing with viewLifecycleOwner stops callbacks once the fragment's view is destroyed.
     */
    override fun subscribeObservers() = viewModel.saveResult.observeResource(viewLifecycleOwner) {
        if (it is Resource.Success) {
            val data = it.data
            uiController().hideBlockingOverlay()
            // The blocking overlay is hidden first, then navigation returns to the previous screen
            // once the save succeeds.
            findNavController().navigateUp()
        }

        if (it is Resource.Error) {
            val throwable = it.failure
            uiController().hideBlockingOverlay()
            // The overlay is hidden first so the user can act on the error, and the screen stays
            // open.
            uiController().showMessage(Message.ErrorGeneral)
        }

        if (it is Resource.Loading) {
            val data = it.data
            // Covers the screen to block input while the save runs; the success and error branches
            // both remove it.
            uiController().showBlockingOverlay()
        }
    }
}
