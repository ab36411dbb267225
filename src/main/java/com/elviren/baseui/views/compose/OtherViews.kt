/*
 * Reusable Compose pieces for sheets, banners and dialogs. StickyBottomSheet wraps caller content
 * in a white, shadowed box with rounded top corners. Two of the banners host legacy Android views
 * through AndroidView, and one CallToAction is drawn in Compose with an icon followed by caller
 * content. BaseDialog stacks CloseButton, the caller's content and a full-width ComposeButton. The
 * spacing values at the bottom of the file set the default sheet padding and the gaps inside the
 * dialog.
 */
package com.elviren.baseui.views.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elviren.base_ui.R
import com.elviren.baseui.views.CallToActionLayout
import com.elviren.baseui.views.WarningViewLayout

@Composable
fun StickyBottomSheet(
    modifier: Modifier = Modifier,
    padding: PaddingValues = PaddingValues(paddingSidesAndBottom),
    content: @Composable () -> Unit
) {
    // Modifier order matters here: the shadow and background are drawn at the full box size, and
    // the padding comes after them, so it insets only the content and leaves the white area edge
    // to edge.
    Box(
        modifier
            .customShadow(blurRadius = 12.dp, spread = 0.dp, offsetY = 25.dp)
            .background(Color.White, roundedTopCornerShape)
            .padding(padding),
        contentAlignment = Alignment.TopStart,
    ) { content() }
}

@Preview
@Composable
private fun StickyBottomSheetPreview() {
    Box(Modifier.size(200.dp)) {
        // Aligning the sheet to BottomCenter inside a 200 dp box previews it docked at the bottom,
        // the way it is meant to sit on screen.
        StickyBottomSheet(modifier = Modifier.align(Alignment.BottomCenter)) {
            Text("Hallo")
        }
    }
}


/**
 * The AndroidView factory runs only when the view is first created. So text, showArrow and
 * onClicked are read once, and new values passed on recomposition never reach the
 * CallToActionLayout.
 */
@Deprecated("Migrate to the other implementation")
@Composable
fun CallToAction(
    modifier: Modifier = Modifier,
    text: String,
    showArrow: Boolean = true,
    onClicked: () -> Unit = {}
) = AndroidView(
    factory = { CallToActionLayout(it).apply { setCallToActionText(text); setOnCallToActionClicked { onClicked() }; if (showArrow) showArrow() else hideArrow(); setOnCallToActionClicked(onClicked) } },
    modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
)

/**
 * This version has no arrow or click handler: tapping is left to whatever the caller puts in body,
 * which sits 12 dp to the right of the tinted information icon.
 */
@Composable
fun CallToAction(
    modifier: Modifier = Modifier,
    body: @Composable () -> Unit
) = Row(
    modifier = modifier.background(colorResource(R.color.grey100), shape = defaultShape)
        .padding(horizontal = 16.dp, vertical = 12.dp),
    horizontalArrangement = Arrangement.Center,
    verticalAlignment = Alignment.CenterVertically,
) {
    Image(
        painter = painterResource(R.drawable.icon_circle_information),
        contentDescription = stringResource(R.string.information),
        colorFilter = ColorFilter.tint(colorResource(R.color.white)),
    )
    Spacer(Modifier.width(12.dp))
    body()
}

@Composable
fun CallToActionWarning(
    modifier: Modifier = Modifier,
    text: String,
    showArrow: Boolean = true,
    onClicked: () -> Unit = {}
) = AndroidView(
    factory = { WarningViewLayout(it).apply { setText(text); setOnClickListener { onClicked() }; if (showArrow) showArrow() else hideArrow() } },
    modifier = modifier
        .fillMaxWidth()
        .wrapContentHeight()
)

@Composable
fun CloseButton(modifier: Modifier = Modifier, onClose: () -> Unit) {
    // The Column aligns children to Start, but the image's own Alignment.End overrides that. With
    // the fillMaxWidth that BaseDialog passes, the X therefore sits at the right edge.
    Column(modifier = modifier, verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.Start) {
        Image(
            modifier = Modifier.align(Alignment.End).clickableWithoutTheme { onClose.invoke() },
            painter = painterResource(R.drawable.icon_x),
            contentDescription = stringResource(R.string.close)
        )
    }
}

@Composable
fun BaseDialog(modifier: Modifier = Modifier, content: @Composable () -> Unit, buttonText: String, onClose: () -> Unit, onButton: () -> Unit) {
    // Children are placed top to bottom: the close row, a 16 dp gap, the content, a 24 dp gap,
    // then the button, all inside 24 dp of white padding.
    Column(modifier.background(colorResource(R.color.white), shape = defaultShape).padding(24.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        CloseButton(Modifier.fillMaxWidth(), onClose)
        Spacer(Modifier.height(dialogTextPadding))
        content()
        Spacer(Modifier.height(dialogTextPadding2))
        ComposeButton(
            modifier = Modifier.fillMaxWidth(),
            buttonText = buttonText,
            onClick = onButton
        )
    }
}

/**
 * This value goes to PaddingValues(all), so by default it insets every side of the sheet,
 * including the top.
 */
private val paddingSidesAndBottom = 16.dp

private val dialogTextPadding = 16.dp
private val dialogTextPadding2 = 24.dp
