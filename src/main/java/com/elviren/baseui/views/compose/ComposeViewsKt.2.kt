package com.elviren.baseui.views.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

// Shape shared by the link buttons and badges in this file.
private lateinit var defaultShape: RoundedCornerShape

/**
 * defaultShape must be assigned before this composes, or reading it throws
 * UninitializedPropertyAccessException. Alpha follows the background, so the white fill stays
 * opaque and only the content fades.
 */
@Composable
fun LinkButton(modifier: Modifier = Modifier, icon: Painter? = null, text: String, isEnabled: Boolean = true){
    // Disabled buttons are drawn half transparent.
    val baseModifier = if (isEnabled) Modifier
        .background(Color.White, defaultShape).clip(defaultShape)
        .then(modifier) else Modifier
        .background(Color.White, defaultShape).alpha(0.5f).clip(defaultShape)
        .then(modifier)

    // This padding follows the caller's modifier, so it sits inside whatever size or click area
    // the caller sets.
    Row(modifier = baseModifier
        .padding(vertical = 8.dp, horizontal = 3.dp), horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically ){
        if (icon != null) {
            Icon(painter = icon, contentDescription = text)
        }
        Text(text = text, style = styleMediumRegular())
    }
}

@Composable
fun StyledBadge(modifier: Modifier = Modifier, left: @Composable() (() -> Unit)? = null, text: String) {

    // The caller's modifier comes before the grey background, so padding it adds stays outside the
    // fill.
    Box(modifier = modifier.background(colorResource(com.elviren.base_ui.R.color.grey6), defaultShape),
        contentAlignment = Alignment.TopStart){
        // No spacing separates the left slot from the text.
        Row( Modifier.padding(8.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically){
            if (left!=null){
                left()
            }
            Text(text = text, style = styleMediumRegular(textAlign = TextAlign.Start))
        }
    }

}
