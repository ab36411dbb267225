/*
 * Composable pieces for entering suggested annotation criteria: a centered heading and
 * description, a button to add a criterion, and text-field rows bound to `AnnotationWithIndex`,
 * with or without a trash icon. The rows hold no state of their own. Each keystroke sends the
 * caller a copy of the annotation with the new text, and the field shows only what the caller
 * passes back in.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleBodyMedium
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.textFieldColors

/**
 * Emits two texts and a spacer without its own container, so the caller's layout arranges them;
 * the 16dp height separates them only when they are stacked vertically.
 */
@Composable
fun SuggestAnnotationTopText() {
    Text(
        text = stringResource(R.string.send_annotation_title),
        style = styleHeadline2(
            textAlign = TextAlign.Center
        )
    )

    Spacer(modifier = Modifier.height(16.dp))

    Text(
        text = stringResource(R.string.send_annotation_descr),
        style = styleBigRegular(
            textAlign = TextAlign.Center
        )
    )
}

@Composable
fun AddCriteriaBtn(onButtonClicked: () -> Unit) {
    // The click carries no data, so the caller decides what new row to create.
    TextButton(
        onClick = { onButtonClicked() },
        content = {
            Text(
                "Add new criteria",
                style = styleBodyMedium()
            )
        }
    )
}

@Composable
fun SingleAnnotationRow(
    modifier: Modifier = Modifier,
    annotation: AnnotationWithIndex,
    onAnnotationWithIndexChanged: (AnnotationWithIndex) -> Unit
) {
    // Only this variant passes explicit colors; the delete variant uses whatever default the
    // shared `OutlinedTextField` applies.
    val colors = textFieldColors()
    OutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        label = {
            Text(
                stringResource(id = R.string.add_criteria_title),
                style = styleBodyMedium()
            )
        },
        value = annotation.value,
        colors = colors,
        onValueChange = {
            onAnnotationWithIndexChanged(
                annotation.copy(
                    value = it
                )
            )
        }
    )
}

@Composable
fun SingleAnnotationRowWithDelete(
    modifier: Modifier = Modifier,
    annotation: AnnotationWithIndex,
    onAnnotationWithIndexChanged: (AnnotationWithIndex) -> Unit,
    onDeleteClicked: (AnnotationWithIndex) -> Unit
) {
    OutlinedTextField(
        modifier = modifier.fillMaxWidth(),
        label = {
            Text(
                stringResource(id = R.string.add_criteria_title),
                style = styleBodyMedium()
            )
        },
        value = annotation.value,
        trailingIcon = {
            Image(
                painter = painterResource(id = R.drawable.icon_trash),
                contentDescription = stringResource(R.string.delete),
                modifier = Modifier
                    .clickableWithoutTheme(bounded = false) {
                        // Passes the annotation from the latest recomposition, including the text
                        // it held at that point.
                        onDeleteClicked(annotation)
                    }
            )
        },
        onValueChange = {
            onAnnotationWithIndexChanged(
                annotation.copy(
                    value = it
                )
            )
        }
    )
}

@Composable
@Preview
fun SingleAnnotationRowPreview() {
    // The no-op callback means typing in an interactive preview leaves the text unchanged, because
    // `value` is never fed back.
    SingleAnnotationRow(
        annotation = AnnotationWithIndex(0, "Hey test", true),
        onAnnotationWithIndexChanged = {}
    )
}
