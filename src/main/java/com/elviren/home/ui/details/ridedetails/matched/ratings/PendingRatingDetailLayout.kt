/*
 * Builds a stateless Compose screen for rating a matched person: a header with the person's
 * picture and a question, a row of three emoji buttons, a grid of six annotation chips, and bottom
 * buttons to suggest criteria, send or skip. The caller owns the chosen emoji and chip list, and
 * every user change goes back through onRatingChanged as a complete new state. The screen then
 * redraws from whatever parameters it is given next. Picking an emoji sends an empty chip list,
 * while chip toggles rebuild the list from the current selection. The chips are classic Android
 * views bridged in with AndroidView and re-synced on each recomposition.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import android.widget.ImageView
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.EaseOutElastic
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.shrinkVertically
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elviren.base_ui.R
import com.elviren.baseui.model.PersonUI
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.buttonStyleTransparent
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.baseui.views.compose.styleSmallMedium
import com.elviren.home.ui.details.ridedetails.matched.ratings.RatingChipView.RatingType

/**
 * Milliseconds shared by the background colour animation and both emoji size animations in
 * RatingEmoji, so all three finish together.
 */
private const val EMOJI_ANIMATION_DURATION = 500

//list laid out as 3 rows of 2 chips
private val allChips = listOf(
    RatingChipView.RatingType.Cleanliness,
    RatingChipView.RatingType.Punctuality,
    RatingChipView.RatingType.Communication,
    RatingChipView.RatingType.Consideration,
    RatingChipView.RatingType.Navigation,
    RatingChipView.RatingType.DrivingQuality
)

/**
 * Content composable of the Pending Rating Detail Screen
 */
@Composable
fun PendingRatingDetail(
    modifier: Modifier = Modifier,
    person: PersonUI,
    onSubmitClicked: (person: PersonUI) -> Unit,
    onSkipClicked: (person: PersonUI) -> Unit,
    onSuggestAnnotationsClicked: () -> Unit,
    onRatingChanged: (PersonUI, EmojiType, List<RatingType>) -> Unit,
    selectedEmojiType: EmojiType,
    selectedChips: List<RatingType>,
) {
    // Lays out a weighted upper area and a bottom button area sized to its content. Nothing is
    // remembered here: the emoji and chips shown are exactly selectedEmojiType and selectedChips,
    // so a caller that ignores onRatingChanged leaves the screen unchanged.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(colorResource(id = R.color.white))
    ) {
        // weight(1f) gives this column all height left after the bottom buttons are measured, so
        // the buttons stay pinned to the bottom edge.
        Column(modifier = Modifier.weight(1f), horizontalAlignment = CenterHorizontally) {
            // Collapses out of view once the emoji type reports itself selected, which frees
            // vertical space for the annotation grid.
            PersonImagePreview(
                person = person,
                selectedEmojiType = selectedEmojiType
            )
            // The string resource receives person.name as its format argument.
            Text(
                text = stringResource(
                    id = R.string.hows_was_your_trip_with,
                    person.name
                ),
                modifier = Modifier
                    .padding(0.dp, 8.dp, 0.dp, 16.dp),
                style = styleHeadline2(textAlign = TextAlign.Center)
            )
            // Only the emoji row and the annotation area scroll; the picture and question above
            // stay fixed while the chip grid grows.
            Column(
                modifier = Modifier
                    .verticalScroll(rememberScrollState())
            ) {
                // Changing the emoji always reports an empty chip list, so chips picked under one
                // emoji are cleared when another is chosen.
                RatingEmojisRow(
                    selectedEmojiType = selectedEmojiType,
                    onEmojiChanged = { newType ->
                        onRatingChanged(person, newType, emptyList())
                    })

                // Each toggle copies selectedChips and sends the copy, leaving the caller's list
                // unmodified. Example: with [Punctuality], selecting Navigation sends
                // [Punctuality, Navigation], and then deselecting Punctuality sends [Navigation].
                // remove drops only the first equal element.
                AfterRatingDetailView(
                    person = person,
                    selectedEmojiType = selectedEmojiType,
                    selectedChips = selectedChips,
                    onChipSelected = { newChip ->
                        val newList = selectedChips.toMutableList()
                        newList.add(newChip)
                        onRatingChanged(person, selectedEmojiType, newList)
                    },
                    onChipDeselected = { newChip ->
                        val newList = selectedChips.toMutableList()
                        newList.remove(newChip)
                        onRatingChanged(person, selectedEmojiType, newList)
                    }
                )
            }
            // Keeps a 24dp gap between the scrolling content and the bottom buttons.
            Spacer(modifier = Modifier.height(24.dp))
        }
        // Sized by its content and placed after the weighted column, so it always sits at the
        // bottom of the screen.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(0.dp),
            horizontalAlignment = CenterHorizontally
        ) {
            // The send and suggest buttons are tied to the same isSelected() check that hides the
            // picture and shows the chips.
            BottomSkipAndSubmitButton(
                isSubmitButtonAdded = selectedEmojiType.isSelected(),
                onSkipClicked = { onSkipClicked(person) },
                onSuggestAnnotationsClicked = onSuggestAnnotationsClicked,
                onSubmitClicked = { onSubmitClicked(person) }
            )
        }
    }
}

//region upper part with person image
@Composable
private fun PersonImagePreview(
    person: PersonUI,
    selectedEmojiType: EmojiType,
) {
    // Only an exit transition is given, so hiding slides up and shrinks, while showing again uses
    // AnimatedVisibility's default enter.
    AnimatedVisibility(
        visible = !selectedEmojiType.isSelected(),
        exit = slideOutVertically() + shrinkVertically()
    ) {
        Column(horizontalAlignment = CenterHorizontally) {
            // The same size modifier is shared by the preview placeholder and the real view so
            // both take the same space.
            val imageModifier = Modifier.size(dimensionResource(id = R.dimen.profile_pic_large_size))

            // In IDE previews, a grey circle is drawn instead of creating an Android ImageView.
            if (LocalInspectionMode.current) {
                Box(
                    modifier = imageModifier
                        .clip(CircleShape)
                        .background(colorResource(id = R.color.grey6))
                )
            } else {
                // The factory creates the ImageView once. update runs on creation and again
                // whenever person changes, keeping the accessibility description equal to the
                // person's name.
                AndroidView(
                    modifier = imageModifier,
                    factory = { context -> ImageView(context) },
                    update = { imageView -> imageView.contentDescription = person.name }
                )
            }
            //divider 16dp
            Spacer(
                modifier = Modifier
                    .height(16.dp)
                    .fillMaxWidth()
            )
        }
    }
}
//endregion

//region ratings row (sad, neutral, happy)
@Composable
private fun RatingEmojisRow(selectedEmojiType: EmojiType, onEmojiChanged: (EmojiType) -> Unit) {
    // Three equally weighted columns give each emoji a third of the width, centred in its slot.
    Row(
        Modifier
            .padding(0.dp, 8.dp, 0.dp, 0.dp)
            .fillMaxWidth()
    ) {
        Column(
            Modifier.weight(1f),
            horizontalAlignment = CenterHorizontally
        ) {
            RatingEmoji(
                emojiType = EmojiType.SadEmoji,
                selectedEmojiType = selectedEmojiType,
                onEmojiChanged = onEmojiChanged
            )
        }
        Column(Modifier.weight(1f), horizontalAlignment = CenterHorizontally) {
            RatingEmoji(
                emojiType = EmojiType.NeutralEmoji,
                selectedEmojiType = selectedEmojiType,
                onEmojiChanged = onEmojiChanged
            )
        }
        Column(Modifier.weight(1f), horizontalAlignment = CenterHorizontally) {
            RatingEmoji(
                emojiType = EmojiType.LaughingEmoji,
                selectedEmojiType = selectedEmojiType,
                onEmojiChanged = onEmojiChanged
            )
        }
    }
}

/**
 * Draws one round emoji button. Both the inactive and the active image are always composed;
 * selection swaps them by animating their sizes in opposite directions while the background fades
 * between grey6 and the emoji's own colour. Example: choosing Neutral while Sad is selected drives
 * Sad's inactive image from 0 to 32dp and its active image from 32 to 0dp, with Neutral doing the
 * reverse, all over 500 ms.
 */
@Composable
private fun RatingEmoji(
    emojiType: EmojiType,
    selectedEmojiType: EmojiType,
    onEmojiChanged: (EmojiType) -> Unit
) {

    // Resolved on every composition so that the colour animation has both end points available.
    val activeColor = colorResource(emojiType.activeBackgroundColorId)
    val notSelectedColor = colorResource(R.color.grey6)
    // Relies on EmojiType equality, so exactly the emoji equal to selectedEmojiType is
    // highlighted.
    val isSelected = emojiType == selectedEmojiType
    val color by animateColorAsState(
        targetValue = if (isSelected) activeColor else notSelectedColor,
        animationSpec = tween(EMOJI_ANIMATION_DURATION),
        label = ""
    )
    // EaseOutElastic overshoots before settling, giving the swapped image a bounce.
    val size by animateDpAsState(
        targetValue = if (isSelected) 0.dp else 32.dp,
        animationSpec = tween(
            durationMillis = EMOJI_ANIMATION_DURATION,
            easing = EaseOutElastic
        ),
        label = ""
    )
    val sizeClicked: Dp by animateDpAsState(
        targetValue = if (isSelected) 32.dp else 0.dp,
        animationSpec = tween(
            durationMillis = EMOJI_ANIMATION_DURATION,
            easing = EaseOutElastic
        ),
        label = ""
    )
    // Passing indication = null with this source makes the click show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    val interactionSourceRipple = remember { MutableInteractionSource() }

    // Clipping before background and clickable keeps both the colour and the touch area inside the
    // 80dp circle.
    Box(
        modifier = Modifier
            .clip(CircleShape)
            .size(80.dp)
            .background(color = color)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onEmojiChanged(emojiType) },
            )
            .indication(interactionSourceRipple, null),
        contentAlignment = Alignment.Center
    ) {
        // Both images share one content description, so the label is the same whichever image is
        // visible.
        Image(
            modifier = Modifier.size(size),
            painter = painterResource(emojiType.inactiveResourceId),
            contentDescription = stringResource(emojiType.contentDescription)
        )
        Image(
            modifier = Modifier.size(sizeClicked),
            painter = painterResource(emojiType.activeResourceId),
            contentDescription = stringResource(emojiType.contentDescription)
        )
    }
}

/**
 * The whole block exists only while the emoji type reports itself selected, so the
 * AnimatedVisibility inside always receives visible = true, and the block is removed from
 * composition as soon as that check turns false.
 */
@Composable
private fun AfterRatingDetailView(
    person: PersonUI,
    selectedEmojiType: EmojiType,
    selectedChips: List<RatingType>,
    onChipSelected: (RatingType) -> Unit,
    onChipDeselected: (RatingType) -> Unit
) {
    if (selectedEmojiType.isSelected()) {
        AnimatedVisibility(
            visible = selectedEmojiType.isSelected(),
            enter = slideInVertically() + fadeIn(),
        ) {
            Column(horizontalAlignment = CenterHorizontally) {
                // This plain full-width modifier is reused below as the base for the title and for
                // every annotation row.
                val fillMaxWidth = Modifier.fillMaxWidth()

                // The title, subtitle and annotation heading all come from resource ids held by
                // the selected EmojiType, so each emoji supplies its own wording; the subtitle is
                // formatted with person.name.
                Text(
                    modifier = fillMaxWidth.padding(8.dp, 16.dp, 8.dp, 0.dp),
                    text = stringResource(id = selectedEmojiType.titleTextId),
                    textAlign = TextAlign.Center,
                    style = styleBigMedium(),
                    color = colorResource(R.color.grey100)
                )

                //subtitle text
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp, 4.dp, 8.dp, 0.dp),
                    text = stringResource(
                        id = selectedEmojiType.subtitleTextId,
                        person.name
                    ),
                    textAlign = TextAlign.Center,
                    style = styleMediumRegular(),
                    color = colorResource(R.color.grey100)
                )
                //annotation title text
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(8.dp, 24.dp, 8.dp, 0.dp),
                    text = stringResource(id = selectedEmojiType.annotationTitleTextId),
                    textAlign = TextAlign.Center,
                    color = colorResource(R.color.grey60),
                    style = styleMediumRegular()
                )

                //divider 12dp
                Spacer(modifier = Modifier.height(12.dp))
                //Annotations grid
                Column(
                    modifier = Modifier.wrapContentHeight().fillMaxWidth(),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = CenterHorizontally
                ) {
                    // allChips is read in fixed pairs 0–1, 2–3 and 4–5, so it must hold at least
                    // six entries, and any entry past index 5 would not be shown.
                    val annotationModifier = fillMaxWidth.wrapContentHeight().padding(6.dp)
                    // Every row receives the same selectedChips and callbacks; only the pair of
                    // chip types differs.
                    AnnotationsRow(
                        modifier = annotationModifier,
                        firstAnnotation = allChips[0],
                        secondAnnotation = allChips[1],
                        selectedChips = selectedChips,
                        onChipSelected = onChipSelected,
                        onChipDeselected = onChipDeselected
                    )
                    AnnotationsRow(
                        modifier = annotationModifier,
                        firstAnnotation = allChips[2],
                        secondAnnotation = allChips[3],
                        selectedChips = selectedChips,
                        onChipSelected = onChipSelected,
                        onChipDeselected = onChipDeselected
                    )
                    AnnotationsRow(
                        modifier = annotationModifier,
                        firstAnnotation = allChips[4],
                        secondAnnotation = allChips[5],
                        selectedChips = selectedChips,
                        onChipSelected = onChipSelected,
                        onChipDeselected = onChipDeselected
                    )
                }
            }
        }
    }
}

/**
 * Renders two chips side by side and works out whether each is selected from selectedChips. The
 * callback parameters are declared in reverse order to the callers', which pass them by name.
 */
@Composable
private fun AnnotationsRow(
    modifier: Modifier = Modifier,
    firstAnnotation: RatingType,
    secondAnnotation: RatingType,
    selectedChips: List<RatingType>,
    onChipDeselected: (RatingType) -> Unit,
    onChipSelected: (RatingType) -> Unit
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Annotation(
            type = firstAnnotation,
            selected = firstAnnotation.isSelected(selectedChips),
            onChipSelected = onChipSelected,
            onChipDeselected = onChipDeselected
        )
        Annotation(
            type = secondAnnotation,
            selected = secondAnnotation.isSelected(selectedChips),
            onChipSelected = onChipSelected,
            onChipDeselected = onChipDeselected
        )
    }
}

/**
 * A linear contains() check by RatingType equality; this is cheap enough for a six-entry list.
 */
private fun RatingType.isSelected(selectedChips: List<RatingType>) = selectedChips.contains(this)

/**
 * Bridges a RatingChipView into Compose. setup(type) runs only in the factory, so a view keeps the
 * type it was created with. update runs after creation and again when selected or the callbacks
 * change. Each time, it forces the view to match selected without animating and installs a fresh
 * listener.
 */
@Composable
private fun Annotation(
    modifier: Modifier = Modifier,
    type: RatingType,
    selected: Boolean,
    onChipSelected: (RatingType) -> Unit,
    onChipDeselected: (RatingType) -> Unit
) {
    // The listener is replaced on each update because onChipSelected and onChipDeselected close
    // over the selectedChips of that composition. Reusing an older listener would rebuild the list
    // from an outdated selection.
    AndroidView(
        factory = { context ->
            val view = RatingChipView(context)
            view.setup(type)
            view
        },
        modifier = modifier
            .wrapContentSize()
            .padding(4.dp),
        update = { ratingChipView ->
            if (selected) {
                // The Compose state is the source of truth here: the view is reset to it,
                // overriding any state the view changed on its own.
                ratingChipView.selectWithoutAnimation()
            } else {
                ratingChipView.deselectWithoutAnimation()
            }
            ratingChipView.setOnChipStatusChangedListener { isChipSelected ->
                if (isChipSelected) {
                    // The view reports the new state after a user toggle; this is turned into a
                    // select or deselect of this chip type, and the parent rebuilds the full list.
                    onChipSelected(type)
                } else {
                    onChipDeselected(type)
                }
            }
        }
    )
}
//end region


//region bottom buttons
@Composable
private fun BottomSkipAndSubmitButton(
    isSubmitButtonAdded: Boolean,
    onSkipClicked: () -> Unit,
    onSuggestAnnotationsClicked: () -> Unit,
    onSubmitClicked: () -> Unit
) {
    // Stacks the suggest-criteria text button, the send button and the skip button from top to
    // bottom. The first two appear only while isSubmitButtonAdded is true; skip is always shown.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = CenterHorizontally
    ) {
        //suggest annotations button
        BottomMissingCriteriaButton(
            modifier = Modifier.padding(bottom = 16.dp),
            isVisible = isSubmitButtonAdded,
            onSuggestAnnotationsClicked = onSuggestAnnotationsClicked
        )
        //Send button
        BottomSubmitButton(
            modifier = Modifier.padding(bottom = 16.dp),
            isVisible = isSubmitButtonAdded,
            onSubmitClicked = onSubmitClicked
        )
        // Skip does not depend on an emoji being chosen, so a rating can be dismissed at any
        // point.
        BottomSkipButton(onSkipClicked = { onSkipClicked() })
    }
}


@Composable
private fun BottomMissingCriteriaButton(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onSuggestAnnotationsClicked: () -> Unit
) {
    // Only a fade-in is given for entry; hiding uses AnimatedVisibility's default exit. The
    // padding modifier is placed on the AnimatedVisibility itself here.
    AnimatedVisibility(
        modifier = modifier,
        visible = isVisible,
        enter = fadeIn()
    ) {
        TextButton(
            onClick = { onSuggestAnnotationsClicked() },
            content = {
                Text(
                    text = stringResource(id = R.string.rating_criteria_missing_text),
                    style = styleSmallMedium(),
                    color = colorResource(R.color.grey60)
                )
            }
        )
    }
}

@Composable
private fun BottomSubmitButton(
    modifier: Modifier = Modifier,
    isVisible: Boolean,
    onSubmitClicked: () -> Unit
) {
    // Unlike the suggest button, the padding modifier goes on the inner Column, so the 16dp gap is
    // part of the animated content.
    AnimatedVisibility(
        visible = isVisible,
        enter = fadeIn()
    ) {
        Column(
            modifier = modifier
        ) {
            // A fixed 48dp-tall button spanning the full width, matching the skip button below it.
            ComposeButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(48.dp),
                buttonText = stringResource(id = R.string.send),
                onClick = { onSubmitClicked() }
            )
        }
    }
}

@Composable
private fun BottomSkipButton(
    modifier: Modifier = Modifier,
    onSkipClicked: () -> Unit
) {
    // Uses the transparent style so it reads as secondary to the send button, at the same 48dp
    // height.
    ComposeButton(
        modifier = modifier
            .fillMaxWidth()
            .height(48.dp),
        buttonStyle = buttonStyleTransparent(),
        buttonText = stringResource(id = R.string.skip),
        onClick = { onSkipClicked() }
    )
}

/**
 * Previews the state before any emoji is chosen, where only the skip button is visible.
 */
@Preview
@Composable
fun BottomSkipAndSubmitButtonPreview() {
    BottomSkipAndSubmitButton(
        isSubmitButtonAdded = false,
        onSkipClicked = { },
        onSuggestAnnotationsClicked = { },
        onSubmitClicked = { }
    )
}
//bottom section end region
