package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.elviren.base_ui.R

@Composable
fun StyledBadge(modifier: Modifier = Modifier, content: (@Composable () -> Unit)? = null) {
    // The grey fill is drawn in defaultShape behind the 8dp inner padding, so that padding is part
    // of the badge.
    Box(modifier = modifier.background(colorResource(R.color.grey6), defaultShape)) {
        Row(modifier = Modifier.padding(8.dp), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
            // With null content the badge still shows as an empty padded grey box.
            content?.invoke()
        }
    }
}

@Composable
fun StyledDialog(modifier: Modifier = Modifier, closeVisible: Boolean = false, onDismiss: () -> Unit, content: @Composable () -> Unit) {
    // The dialog sizes itself instead of using the platform default width
    Dialog(onDismissRequest = { onDismiss() }, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        // Padding comes before fillMaxWidth and background, so the white rounded card stays 16dp
        // inside the window edges even though the platform default width is turned off.
        Box(modifier = modifier.padding(padding).fillMaxWidth().background(Color.White, defaultShape)) {
            Column(modifier = Modifier.padding(padding2), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                if (closeVisible) {
                    // The close button and a dismiss request both call onDismiss, so the caller
                    // decides when the dialog goes away.
                    CloseButton(Modifier.align(Alignment.End), onDismiss)
                    Spacer(Modifier.height(padding))
                }
                content()
            }
        }
    }
}

//Shape
val defaultShape = RoundedCornerShape(10.dp)

private val padding = 16.dp
private val padding2 = 2.dp
