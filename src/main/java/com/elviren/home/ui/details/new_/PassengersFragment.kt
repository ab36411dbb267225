/*
 * Shows a ride's passengers as a scrollable Compose list hosted inside a view-based fragment. When
 * the view is created, the rideId navigation argument is passed to the view model before the
 * layout is inflated. The Compose content then observes the view model's passengers LiveData and
 * draws each entry as a row. Tapping a row sends that person's id back to the view model. After
 * the view exists, the host's toolbar is shown and its bottom bar hidden.
 */
package com.elviren.home.ui.details.new_

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.fragment.navArgs
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.compose.ListWithCutDivider
import com.elviren.baseui.views.compose.PersonWithCompanyRow
import com.elviren.baseui.views.compose.PersonsRoleRowView
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.defaultPadding
import com.elviren.home.R
import com.elviren.home.databinding.FragmentPassengersBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PassengersFragment() : BaseFragment<FragmentPassengersBinding>(R.layout.fragment_passengers) {

    override fun bindView(): (View) -> FragmentPassengersBinding =
        FragmentPassengersBinding::bind

    private val navArgs by navArgs<PassengersFragmentArgs>()
    internal val viewModel: PassengersViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Runs every time the view is created, before the content subscribes, so the view model
        // gets the ride id again when the view is rebuilt.
        viewModel.onViewCreated(navArgs.rideId)

        // The inflated layout root must be a ComposeView. Otherwise the cast throws, and the !!
        // throws if the base class returns null.
        return super.onCreateView(inflater, container, savedInstanceState)!!.also {
            (it as ComposeView).apply {
                // Ties disposal of the composition to the view tree's lifecycle owner, so it ends
                // with the fragment's view.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // The empty-list initial value means the first frame shows no rows until the
                    // LiveData emits.
                    val passengers by viewModel.passengers.observeAsState(emptyList())
                    ListWithCutDivider(
                        modifier = Modifier.verticalScroll(state = rememberScrollState()),
                        items = passengers,
                        renderItem = { it, _ ->
                            PersonsRoleRowView(
                                modifier = Modifier
                                    .clickableWithoutTheme {
                                        // Only the person's id leaves this row; what happens next
                                        // is decided by the view model.
                                        viewModel.onPersonClicked(it.person.id)
                                    }
                                    .padding(defaultPadding),
                                left = {
                                    PersonWithCompanyRow(
                                        name = it.person.name.fullName,
                                        profilePictureUrl = it.person.profilePictureUrl,
                                        companyName = it.person.companyName,
                                        isVerified = it.person.isVerified,
                                    )
                                },
                                right = {}
                            )

                        }
                    )

                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController().showToolbar()
        uiController().hideBottomBar()
    }

    /**
     * Left empty because the passenger state is observed inside the Compose content.
     */
    override fun subscribeObservers() {
    }

    /**
     * getString needs the fragment to be attached to a context when the title is read.
     */
    override val title: String get() = getString(R.string.passengers_plural)
}
