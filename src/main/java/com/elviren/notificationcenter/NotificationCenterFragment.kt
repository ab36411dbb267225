/*
 * Shows a notification center screen as Compose content inside the ComposeView that the base
 * fragment inflates: a list of missed notifications and, when the lottery should show, a tappable
 * lottery entry. On view creation it asks the view model to load missed notifications and lottery
 * status, hides the bottom bar and sets up the toolbar, then calls the base onViewCreated.
 * Observers show a general error when loading fails and open or close a lazily built lottery
 * bottom sheet from lotteryAcceptMenu. The sheet's buttons and user dismissal report back to the
 * view model, and onDestroyView closes an open sheet without reporting it.
 */
package com.elviren.notificationcenter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elviren.base_ui.Resource
import com.elviren.basedomain.usecase.notificationcenter.MissedNotification
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.BottomSheetManager
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.styleHeadline3
import com.elviren.navigation.Navigator
import com.elviren.notificationcenter.databinding.FragmentNotificationcenterBinding
import com.elviren.notificationcenter.databinding.LotteryInfoBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

/**
 * Start and top inset of each section heading in Notifications.
 */
val padding: Dp = 16.dp

@Suppress("unused")
class NotificationCenterFragment : BaseFragment<FragmentNotificationcenterBinding>(layout = R.layout.fragment_notificationcenter) {


    private val notificationCenterViewModel: NotificationCenterViewModel by viewModel()

    private val navigator: Navigator by inject()

    private val bottomSheetManager: BottomSheetManager by inject()

    /**
     * Lets onDestroyView check whether the lazy dialog exists, because reading bottomSheetDialog
     * would otherwise build the sheet just to test isShowing.
     */
    private var lotteryDialogCreated = false

    /**
     * Built on first access, which happens on the first lotteryAcceptMenu value; a first value of
     * false also builds it, just to dismiss it.
     */
    private val bottomSheetDialog: BottomSheetDialog by lazy {
        lotteryDialogCreated = true
        // requireContext throws if the fragment is not attached, so first access must come while
        // it is attached.
        val localBinding = LotteryInfoBinding.inflate(LayoutInflater.from(requireContext()))
        bottomSheetManager.createBottomSheetView(localBinding.root).apply {
            localBinding.participate.setOnClickListener { notificationCenterViewModel.onLotteryAccepted() }
            localBinding.reject.setOnClickListener { notificationCenterViewModel.onLotteryDeclined() }
            // Dismissing by the user, including swipe or back, is reported to the view model.
            setOnDismissListener { notificationCenterViewModel.onDialogDismissed() }
        }
    }


    /**
     * Lets the base class build the binding from the inflated root view.
     */
    override fun bindView(): (View) -> FragmentNotificationcenterBinding = FragmentNotificationcenterBinding::bind

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cast requires the root of fragment_notificationcenter to be a ComposeView; any other
        // root throws ClassCastException.
        return (super.onCreateView(inflater, container, savedInstanceState) as ComposeView).apply {
            // Ties disposal of the composition to the view lifecycle, so it is torn down together
            // with the fragment's view.
            setViewCompositionStrategy(
                    ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                notificationsContent(this, this@NotificationCenterFragment)
            }
        }
    }

    /**
     * Renders up to two stacked sections, each with a heading: the chat list only when list is
     * non-empty, and the activities entry only when lottery.shouldShow is true. If both are false,
     * the outer Column is empty.
     */
    @Composable
    internal fun Notifications(list: List<MissedNotification>, lottery: MissedNotification.Lottery) {

        Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
        ) {
            if (list.isNotEmpty()) {
                Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    Text(
                            text = stringResource(id = com.elviren.base_ui.R.string.chat),
                            modifier = Modifier.padding(start = padding, top = padding),
                            color = colorResource(id = com.elviren.base_ui.R.color.grey100),
                            style = styleHeadline3()
                    )
                    Spacer(Modifier.height(8.dp))
                    LazyColumn(
                    ) {
                        notificationItems(list, this@NotificationCenterFragment)
                    }
                }
            }
            if (lottery.shouldShow) {
                Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                ) {
                    Text(
                            text = stringResource(id = com.elviren.base_ui.R.string.activities),
                            modifier = Modifier.padding(start = padding, top = padding),
                            color = colorResource(id = com.elviren.base_ui.R.color.grey100),


                            style = styleHeadline3()
                    )
                    Spacer(Modifier.height(8.dp))
                    // The tap is only forwarded; the sheet appears only through the
                    // lotteryAcceptMenu observer below.
                    LotteryNotification(Modifier.clickable {
                        notificationCenterViewModel.onLotteryClicked()
                    })


                }
            }
        }
    }


    /**
     * The load requests and the toolbar setup run before the base onViewCreated is called.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(notificationCenterViewModel) {
            getMissedNotifications()
            getLotteryStatus()
        }
        with(uiController()) {
            hideBottomBar()
            showToolbar(
                    showBackArrow = false,
                    showLogo = false,
                    showTitle = true
            )
        }

        super.onViewCreated(view, savedInstanceState)

    }

    override fun subscribeObservers() {
        // Only Resource.Error values surface, always as the general error message; other states
        // are ignored here.
        notificationCenterViewModel.loading.observeResource(viewLifecycleOwner,
                observer = {
                    if (it is Resource.Error) uiController().showMessage(
                            Message.ErrorGeneral //todo can be more detailed
                    )
                })
        notificationCenterViewModel.lotteryAcceptMenu.observe(viewLifecycleOwner) {
            // For example, true then false shows the sheet and then dismisses it; the dismiss
            // listener then also calls onDialogDismissed.
            if (it)
                bottomSheetDialog.show()
            else bottomSheetDialog.dismiss()
        }
    }

    override fun onDestroyView() {
        // lotteryDialogCreated is checked first so that isShowing is never read on an uncreated
        // lazy dialog.
        if (lotteryDialogCreated && bottomSheetDialog.isShowing) {
            // Closed silently with the view; the next view shows it again from lotteryAcceptMenu.
            bottomSheetDialog.setOnDismissListener(null)
            bottomSheetDialog.dismiss()
            // The listener is restored so that later user dismissals in the next view are still
            // reported.
            bottomSheetDialog.setOnDismissListener { notificationCenterViewModel.onDialogDismissed() }
        }
        super.onDestroyView()
    }

    /**
     * getString needs an attached context, so this getter is only valid while the fragment is
     * attached.
     */
    override val title: String
        get() = this.getString(com.elviren.base_ui.R.string.notifications)
}
