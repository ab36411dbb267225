/*
 * Hosts the chat screen. The fragment's layout root is a ComposeView, which it themes with app
 * colour attributes and hands to ChatContent. Lifecycle callbacks tell ChatViewModel when the chat
 * is resumed or paused, and back presses are routed to the view model. The ride-title resource
 * drives the screen frame: loading shows a blocking overlay, success sets the toolbar title, and
 * an init failure shows an error and leaves the screen. The composable members draw the message
 * input, the closed-chat notice and both kinds of message bubble, using the file's dimension
 * constants.
 */
package com.elviren.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.StyledDialog
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.chat.databinding.FragmentChatContainerBinding
import com.elviren.util.ui.getAppColorRes
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent


/**
 * internal, so visible across the module, unlike the private dimensions below.
 */
internal val padding = Dp(16f)
private val padding2 = Dp(24f)
/**
 * Inner padding of message bubbles, applied after clipping so the text sits inside the rounded
 * fill.
 */
private val messagePadding = Dp(12f)
/**
 * Applied above and below every message row, so two consecutive bubbles are 6 + 6 = 12 dp apart.
 */
private val contentPadding = Dp(6f)
/**
 * Shared corner radius for the input card, the closed-chat notice box and both bubble kinds.
 */
private val roundedRadius = Dp(24f)
private val cardElevation = Dp(3f)

class ChatFragment : BaseFragment<FragmentChatContainerBinding>(com.elviren.chat.R.layout.fragment_chat_container),
    KoinComponent {

    // Resolved lazily by Koin on first access and scoped to this fragment.
    val chatViewModel: ChatViewModel by viewModel()
    // Built from the fragment's arguments bundle via ChatFragmentArgs.fromBundle on first access,
    // which happens in onResume; a missing or null groupId throws there.
    private val chatFragmentArgs: ChatFragmentArgs by navArgs()
    // Shared by the send button and the sender avatar so both are 48 dp.
    internal val buttonSize = 48.dp

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The base class inflates fragment_chat_container; the cast below requires that layout's
        // root to be a ComposeView, otherwise it throws ClassCastException.
        val view = super.onCreateView(inflater, container, savedInstanceState)
        (view as ComposeView).apply {
            // Ties disposal to the fragment's view lifecycle, so composition state is dropped when
            // the view is destroyed rather than when it is merely detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val context = LocalContext.current

                // Copies the ambient Material colours and swaps in two theme attributes, so
                // composables below read primary as colorAccent and secondary as
                // colorIntroGraphicEnd.
                MaterialTheme(
                    colors = MaterialTheme.colors.copy(
                        primary = colorResource(context.getAppColorRes(R.attr.colorAccent)),
                        secondary = colorResource(context.getAppColorRes(R.attr.colorIntroGraphicEnd))
                    )
                ) {
                    // ChatContent is built from this fragment, and the result is invoked as the
                    // screen's composable body.
                    ChatContent(this@ChatFragment)()
                }
            }
        }

        return view
    }

    override fun onPause() {
        // Clears the chat session id in the view model before the fragment finishes pausing.
        chatViewModel.onPaused()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().showToolbar()
        uiController().hideBottomBar()
        // Tied to the view lifecycle, so it is removed with the view. While registered, it takes
        // over the back press: this screen is not popped here. The view model deep-links to ride
        // details only once a ride id has been loaded.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            chatViewModel.onNavigateBack()
        }
    }

    override fun onResume() {
        // Runs on every resume, not only the first. Each time, the view model re-registers the
        // session, reloads the chat for this group id and marks its messages read.
        chatViewModel.onResumed(chatGroupId = chatFragmentArgs.groupId)

        super.onResume()
    }

    override fun bindView(): (View) -> FragmentChatContainerBinding = FragmentChatContainerBinding::bind

    override fun subscribeObservers() {
        // rideTitle starts as Loading in the view model, so the blocking overlay appears as soon
        // as observation begins and stays until Success or Error arrives.
        chatViewModel.rideTitle.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                uiController().hideBlockingOverlay()
                // The non-null assertion relies on Success always carrying data, which the view
                // model builds from a formatted date.
                uiController().setToolbarTitle(it.data!!)
            }
            if (it is Resource.Error) {
                uiController().hideBlockingOverlay()
                // Only InitFailure leaves the screen; any other failure just removes the overlay
                // and keeps the chat visible.
                when (it.failure) {
                    Failure.ChatFailure.InitFailure -> {
                        val errorText = getString(R.string.this_chat_error)
                        uiController().showMessage(Message.Error(errorText))
                        findNavController().navigateUp()
                    }
                    else -> {}
                }
            }
            if (it is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }
    }

    // Draws one row: a text card, a small spacer and a send button. The typed text lives in
    // textFieldState, which both the card content and the send action receive, and isMessageSent
    // is passed to the icon drawn inside the button.
    @Composable
    fun ChatInput(modifier: Modifier = Modifier, onChatOpened: () -> Unit, onMessageSubmitted: (String) -> Unit = {}, isMessageSent:Boolean) {
        // The loading-dots Lottie composition is remembered across recompositions and handed to
        // the icon renderer.
        val compositionResult =
            rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.loading_dots_lottie))

        // The ** key path matches every layer, so the colour filter from
        // chatInputDynamicPropertyValue applies to the whole animation.
        val dynamicProperties = rememberLottieDynamicProperties(
            rememberLottieDynamicProperty(
                property = LottieProperty.COLOR_FILTER,
                keyPath = arrayOf("**"),
                callback = { chatInputDynamicPropertyValue() }
            )
        )

        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            val context = LocalContext.current
            val textFieldState = remember { mutableStateOf("") }
            val interactionSource = remember { MutableInteractionSource() }
            // Shares the interaction source given to the card content, so pressing inside the
            // field sets this to true.
            val isPressed = interactionSource.collectIsPressedAsState()
            // Example: an empty field gives colorAccent20; after one typed character, the button
            // switches to colorIntroGraphicEnd.
            val colorFiltered = when {
                textFieldState.value.isNotEmpty() ->
                    colorResource(context.getAppColorRes(R.attr.colorIntroGraphicEnd))
                else -> colorResource(context.getAppColorRes(R.attr.colorAccent20))
            }


            // Touching the input field counts as opening the chat
            if (isPressed.value) {
                // This call happens during composition, so it repeats on each recomposition while
                // the press lasts, not once per touch.
                onChatOpened()
            }

            // Space left in the row is split by weight 6 : 0.2 : 1 between card, spacer and
            // button, so the card gets 6/7.2, about 83 %. heightIn lets the card grow past 48 dp.
            Card(
                modifier = Modifier
                    .heightIn(min = 48.dp)
                    .background(color = Color.Transparent)
                    .weight(6f),
                shape = RoundedCornerShape(roundedRadius),
                elevation = cardElevation
            ) {
                chatInputCardContent(onMessageSubmitted = onMessageSubmitted, interactionSource = interactionSource, textFieldState = textFieldState)
            }

            Spacer(modifier = Modifier.weight(0.2f))

            // onClick is the lambda that chatInputSendAction returns for the current state and
            // callback. align(Bottom) keeps the button level with the card's bottom edge when the
            // card grows taller.
            IconButton(
                onClick = chatInputSendAction(onMessageSubmitted = onMessageSubmitted, textFieldState = textFieldState),
                modifier = Modifier
                    .align(Alignment.Bottom)
                    .background(color = colorFiltered, shape = CircleShape)
                    .size(buttonSize)
                    .weight(1f)
                    .size(buttonSize)
            ) {
                chatInputIcon(isMessageSent = isMessageSent, dynamicProperties = dynamicProperties, compositionResult = compositionResult)
            }

        }
    }

    // Shown in place of the input: a grey rounded notice plus a clickable "why" text that opens an
    // explanatory dialog.
    @Composable
    fun ClosedChatInput(modifier: Modifier = Modifier) {
        // The click handler, the dismiss handler and the dialog content all receive this same
        // remembered flag to read or change.
        val openDialog = remember { mutableStateOf(false) }
        // The dialog is composed only while the flag is true, so clearing it removes the dialog
        // from composition.
        if (openDialog.value) {
            StyledDialog(onDismiss = closedChatInputDismiss(openDialog = openDialog)) {
                closedChatInputDialog(openDialog = openDialog)
            }
        }
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = stringResource(id = R.string.why_is_this),
                color = MaterialTheme.colors.primary,
                modifier = Modifier.clickable(onClick = closedChatInputClick(openDialog = openDialog)),
                style = styleMediumMedium()
            )

            Spacer(modifier = Modifier.height(8.dp))

            // Full-width, 70 dp tall grey box with the input card's corner radius, centring the
            // notice text.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .fillMaxWidth()
                    .height(70.dp)
                    .background(colorResource(R.color.grey6), RoundedCornerShape(roundedRadius)),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    text = stringResource(id = R.string.you_cant_send_any_more_messages),
                    color = colorResource(R.color.grey60),
                    style = styleMediumRegular()
                )
            }
        }
    }

    // Right-aligned bubble for the user's own message. The body sits in a rounded box filled with
    // colorIntroGraphicEnd and capped at 248 dp wide, with the date in 12 sp grey text beneath;
    // both are aligned to the end edge.
    @Composable
    fun OwnMessage(modifier: Modifier = Modifier, body: String = "test body", date: String = "test date") {

        Box(
            modifier = modifier
                .padding(top = contentPadding, bottom = contentPadding)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {

            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                val context = LocalContext.current
                // Modifier order matters: cap the width, clip, fill, then pad, so the fill is
                // rounded and the text is inset inside it. Padding placed before background would
                // leave an unfilled margin.
                Box(
                    modifier = Modifier.widthIn(max = 248.dp).clip(RoundedCornerShape(roundedRadius))
                        .background(colorResource(context.getAppColorRes(R.attr.colorIntroGraphicEnd))).padding(messagePadding),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        text = body,
                        color = Color.White,
                        style = styleMediumRegular()
                    )
                }
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = date,
                    modifier = Modifier.wrapContentSize(),
                    color = colorResource(R.color.grey60),
                    fontSize = 12.sp,
                    textAlign = TextAlign.End
                )
            }
        }
    }

    // Left-aligned message from another sender. It shows a 48 dp avatar, an 8 dp gap, then a grey
    // bubble with the sender name in colorAccent above the body, and the date underneath.
    @Composable
    fun ForeignMessage(modifier: Modifier = Modifier, body: String = "test body", date: String = "test date", senderName: String = "test name", picture:String = "test picture") {

        Box(
            modifier = modifier
                .padding(top = contentPadding, bottom = contentPadding)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopStart
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The factory from foreignMessagePictureView creates the avatar view only when
                // this node is first created. With no update block, later senderName or picture
                // values do not reach an existing view.
                AndroidView(
                    factory = foreignMessagePictureView(senderName = senderName, picture = picture),
                    modifier = Modifier
                        .size(buttonSize)
                        .align(Alignment.Top),
                )
                Spacer(modifier = Modifier.width(8.dp))
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    val context = LocalContext.current
                    // Same modifier order as the own bubble: cap width, clip, fill, then inset.
                    Box(
                        modifier = Modifier.widthIn(max = 248.dp).clip(RoundedCornerShape(roundedRadius))
                            .background(colorResource(R.color.grey6)).padding(messagePadding),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Column(
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start
                        ) {
                            Text(
                                text = senderName,
                                color = colorResource(context.getAppColorRes(R.attr.colorAccent)),
                                style = styleMediumMedium()
                            )
                            Text(
                                text = body,
                                color = colorResource(R.color.grey100),
                                style = styleMediumRegular()
                            )
                        }
                    }
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = date,
                        modifier = Modifier.wrapContentSize(),
                        color = colorResource(R.color.grey60),
                        fontSize = 12.sp,
                        textAlign = TextAlign.End
                    )
                }
            }
        }
    }
}
