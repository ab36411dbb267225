/*
 * Shows every past ride of the user whose id arrives through the navigation arguments, loading the
 * rides through a view model and rendering them with AllLastRidesAdapter. The load is requested
 * while the view is being created. The observer in subscribeObservers builds a new adapter each
 * time a successful result is emitted.
 */
package com.elviren.profile.foreignprofile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.profile.databinding.FragmentAllLastRidesBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class AllLastRidesFragment: BaseFragment<FragmentAllLastRidesBinding>(com.elviren.profile.R.layout.fragment_all_last_rides) {

    private lateinit var adapter: AllLastRidesAdapter

    private val allPastRidesViewModel by viewModel<AllPastRidesViewModel>()
    private val navArgs by navArgs<AllLastRidesFragmentArgs>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Runs on each view creation, so returning from the back stack requests the rides again.
        allPastRidesViewModel.getAllSharedRides(navArgs.userId)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        uiController().showToolbar()
        uiController().setToolbarTitle(getString(com.elviren.base_ui.R.string.all_rides))
        super.onViewCreated(view, savedInstanceState)
    }

    private fun setUpAdapter(allRides: List<LastRideListItem>) {
        adapter = AllLastRidesAdapter(allRides)
        binding.recyclerViewAllLastRides.adapter = adapter
    }

    override fun bindView(): (View) -> FragmentAllLastRidesBinding {
        return FragmentAllLastRidesBinding::bind
    }

    override fun subscribeObservers() {
        allPastRidesViewModel.allLastRides.observeResource(viewLifecycleOwner) {
            // Loading and error states are ignored here; only a successful result replaces the
            // list.
            if (it is Resource.Success) {
                setUpAdapter(it.data!!)
            }
        }
    }
}
