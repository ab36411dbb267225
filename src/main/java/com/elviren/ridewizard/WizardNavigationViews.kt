/*
 * Builds the bottom bar of a multi-step wizard: a thin progress strip, a divider, then a row with
 * an optional back button and a full-width next button. It also builds a dialog that asks whether
 * to discard a ride. WizardBottomNavigation passes step and maxStep straight to WizardProgressBar,
 * which sizes the strip from the width its parent allows. Previews render the bar at several step
 * values, with and without a back button.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.StyledButtonPlain
import com.elviren.baseui.views.compose.StyledDivider
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.accentColorOrDefault

private val buttonPadding = 16.dp

private val progressBarHeight = 4.dp

@Composable
fun WizardBottomNavigation(
    modifier: Modifier = Modifier,
    step: Int,
    maxStep: Int,
    title: String = stringResource(R.string.next),
    onBackPressed: (() -> Unit)?,
    isNextEnabled: Boolean,
    onNext: () -> Unit,
) {
    // The background is chained after the caller's modifier, so any padding the caller adds stays
    // outside the white area.
    Column(modifier = modifier.background(Color.White)) {
        WizardProgressBar(step = step, maxStep = maxStep)
        StyledDivider()
        Row(modifier = Modifier.padding(buttonPadding), verticalAlignment = Alignment.CenterVertically) {
            // A null onBackPressed removes both the back button and its 12 dp spacer, so the next
            // button takes the whole row.
            onBackPressed?.let {
                StyledButtonPlain(
                    content = {
                        Icon(
                            painter = painterResource(id = com.elviren.ridewizard.R.drawable.ic_button_back),
                            contentDescription = null,
                        )
                    },
                    onClick = { onBackPressed() },
                )
                Spacer(modifier = Modifier.width(12.dp))
            }
            // fillMaxWidth takes whatever width is left after the back button and spacer; the
            // enabled state comes only from isNextEnabled.
            ComposeButton(modifier = Modifier.fillMaxWidth(), buttonText = title, onClick = onNext, isEnabled = isNextEnabled)
        }
    }
}

@Composable
fun WizardProgressBar(
    modifier: Modifier = Modifier,
    step: Int,
    maxStep: Int,
) {
    // BoxWithConstraints exposes the incoming maxWidth, so the strip scales to any parent width.
    BoxWithConstraints(modifier = modifier) {
        // The strip width is the available width times step over maxStep: at 1000 dp, step 3 of 10
        // gives 300 dp, step 0 gives nothing and step 10 fills the row.
        val width = maxWidth * step / maxStep
        Spacer(
            modifier = Modifier
                .height(progressBarHeight)
                .width(width)
                .background(accentColorOrDefault())
        )
    }
}

@Preview(showBackground = true, widthDp = 1000, heightDp = 200)
@Composable
private fun WizardProgressBarPreview() {
    // The previews cover an empty, a partial, a nearly full and a full strip.
    Column(modifier = Modifier.width(1000.dp)) {
        WizardProgressBar(step = 0, maxStep = 10)
        Spacer(modifier = Modifier.height(5.dp))
        WizardProgressBar(step = 1, maxStep = 10)
        Spacer(modifier = Modifier.height(5.dp))
        WizardProgressBar(step = 2, maxStep = 10)
        Spacer(modifier = Modifier.height(5.dp))
        WizardProgressBar(step = 3, maxStep = 10)
        Spacer(modifier = Modifier.height(5.dp))
        WizardProgressBar(step = 9, maxStep = 10)
        Spacer(modifier = Modifier.height(5.dp))
        WizardProgressBar(step = 10, maxStep = 10)
    }
}

@Preview(showBackground = true, widthDp = 1000, heightDp = 200)
@Composable
private fun WizardBottomNavigationPreview() {
    Column(modifier = Modifier.width(1000.dp)) {
        WizardBottomNavigation(step = 5, maxStep = 10, onBackPressed = {}, isNextEnabled = true, onNext = {})
        WizardBottomNavigation(step = 5, maxStep = 10, onBackPressed = null, isNextEnabled = true, onNext = {})
    }
}

@Composable
fun CloseDialog(
    modifier: Modifier = Modifier,
    onCancel: () -> Unit,
    onClose: () -> Unit,
) {
    // onCancel serves as both the dismiss action and the secondary button, so tapping outside or
    // pressing Cancel behave the same. Only the error-coloured primary button calls onClose, and
    // the empty content leaves just the title and buttons.
    StyledTwoButtonDialog(
        modifier = modifier,
        onDismiss = onCancel,
        title = stringResource(R.string.do_you_wish_to_delete_ride),
        primaryButtonStyle = ButtonStyleNew.Colored(colorResource(R.color.colorError)),
        primaryButtonText = stringResource(R.string.throw_away),
        primaryButtonOnClick = onClose,
        secondaryButtonText = stringResource(R.string.cancel),
        secondaryButtonOnClick = onCancel,
        content = {},
    )
}
