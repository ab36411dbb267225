/*
 * Shows the notification settings categories as a tappable list and opens a sub-screen for the one
 * chosen. The view model's LiveData supplies the rows, the observer puts them into a
 * renderer-based adapter, and the renderer's click callback picks a navigation action by item. The
 * adapter belongs to the fragment, not the view, so it is attached when the view is created and
 * detached when it is destroyed.
 */
package com.elviren.settings.ui.start.notifications

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.baseui.base.BaseFragment
import com.elviren.settings.R
import com.elviren.settings.databinding.FragmentNotificationsBinding
import com.elviren.settings.ui.start.SettingsTitleSubtitleItemWithArrowRenderer
import com.elviren.util.ui.rendererrecyclerviewadapter.RendererRecyclerViewAdapter
import org.koin.androidx.viewmodel.ext.android.viewModel

class NotificationsFragment :
    BaseFragment<FragmentNotificationsBinding>(R.layout.fragment_notifications) {

    override fun bindView(): (View) -> FragmentNotificationsBinding =
        FragmentNotificationsBinding::bind

    override val title: String
        get() = getString(com.elviren.base_ui.R.string.notifications)

    private val viewModel: NotificationsViewModel by viewModel()

    /**
     * Built on first access and kept for the fragment's lifetime, so a recreated view reuses this
     * adapter and its single renderer.
     */
    private val adapter: RendererRecyclerViewAdapter by lazy {
        RendererRecyclerViewAdapter().apply {
            registerRenderer(
                SettingsTitleSubtitleItemWithArrowRenderer { item ->
                    when (item) {
                        NotificationItem.RideUpdates -> {
                            findNavController().navigate(
                                NotificationsFragmentDirections.actionNotificationsFragmentToRideUpdatesFragment()
                            )
                        }
                        NotificationItem.RideIntentUpdates -> {
                            findNavController().navigate(
                                NotificationsFragmentDirections.actionNotificationsFragmentToRideIntentUpdatesFragment()
                            )
                        }
                        NotificationItem.Community -> {
                            findNavController().navigate(
                                NotificationsFragmentDirections.actionNotificationsFragmentToCommunityFragment()
                            )
                        }
                    }
                })
        }
    }

    override fun subscribeObservers() {
        // The observer is tied to the view's lifecycle, so LiveData sends its last list again each
        // time the view is recreated. Clearing first replaces the rows instead of adding three
        // more on each delivery.
        viewModel.notificationsList.observe(viewLifecycleOwner) { list ->
            adapter.clear()
            adapter.addItems(list)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The view is new on every call, so the adapter must be attached here each time; the rows
        // it already holds show up at once.
        binding.notificationsRecycler.adapter = adapter

    }

    override fun onDestroyView() {
        // Detached here so the fragment-held adapter does not keep the old view alive.
        binding.notificationsRecycler.adapter = null
        super.onDestroyView()
    }
}
