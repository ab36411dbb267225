/*
 * Composables that render a ride's start and end address fields and a dialog for typing a meeting
 * point. StartPointView and EndPointView turn a nullable address into a SearchAddressViewContent.
 * A null address becomes an Empty hint, and any other address becomes Content that lays out
 * StartEndAddressView. Both views then pass that content and the caller's onClick to
 * SearchAddressFieldView. EndPointView also reads a FieldError to add a red border and a message
 * under the field. The meeting point dialog keeps the typed text in remembered state and hands it
 * to onSubmit only from the dialog's button.
 */
package com.elviren.ridewizard

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elviren.base_ui.R
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.postCodeCity
import com.elviren.basedomain.usecase.ridesearch.toCorrectStreet
import com.elviren.basedomain.usecase.ridewizard.emptyAddress
import com.elviren.baseui.views.compose.BaseDialog
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.SearchAddressFieldView
import com.elviren.baseui.views.compose.SearchAddressViewContent
import com.elviren.baseui.views.compose.defaultShape
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleSmallMedium
import com.elviren.baseui.views.compose.styleSmallRegular
import com.elviren.baseui.views.compose.textFieldColors

/**
 * Stacks the street line above the postcode and city line, with a 2 dp gap; the street uses the
 * darker grey100 so it reads as primary over the grey60 second line.
 */
@Composable
fun StartEndAddressView(modifier: Modifier = Modifier, addressWithLocation: AddressWithLocation) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = addressWithLocation.toCorrectStreet(),
            color = colorResource(id = R.color.grey100),
            style = styleBigMedium()
        )
        Spacer(Modifier.height(2.dp))
        Text(
            text = addressWithLocation.address.postCodeCity(),
            color = colorResource(id = R.color.grey60),
            style = styleSmallMedium(),
        )
    }
}

@Composable
fun StartPointView(modifier: Modifier = Modifier, location: AddressWithLocation?, onClick: () -> Unit) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // A null location shows the start point hint text in the field instead of an address, so
        // callers can pass null before any address is chosen.
        val view: SearchAddressViewContent =
            location.let { startEndAddressWithLocation ->
                if (startEndAddressWithLocation == null) {
                    SearchAddressViewContent.Empty(
                        stringResource(id = R.string.startpoint_input_hint_txt)
                    )
                } else {
                    SearchAddressViewContent.Content {
                        StartEndAddressView(Modifier.weight(1f), startEndAddressWithLocation)
                    }
                }
            }
        SearchAddressFieldView(searchAddressViewContent = view, onClick = onClick)
    }
}

@Composable
fun EndPointView(
    modifier: Modifier = Modifier,
    location: AddressWithLocation?,
    fieldError: FieldError = FieldError.NoError,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        // The when is used as a value, so it must cover every FieldError case; Error outlines the
        // field in the error colour with the shared shape, while NoError leaves the field's own
        // look unchanged.
        val addressModifier = when (fieldError) {
            is FieldError.Error -> {
                Modifier.border(
                    width = 1.dp,
                    color = colorResource(id = R.color.colorError),
                    shape = defaultShape
                )
            }

            FieldError.NoError -> Modifier
        }
        // Only the end point passes a flag icon; StartPointView calls SearchAddressFieldView
        // without one.
        val flagTopIcon = painterResource(id = R.drawable.icon_flag_1)
        // Same null-to-hint choice as in StartPointView, but with the end point hint text.
        val view: SearchAddressViewContent =
            location.let {
                if (it == null) {
                    SearchAddressViewContent.Empty(
                        text = stringResource(id = R.string.endpoint_input_hint)
                    )
                } else {
                    SearchAddressViewContent.Content {
                        StartEndAddressView(Modifier.weight(1f), it)
                    }
                }
            }
        // Arguments are passed by position here, as modifier, content, icon and click handler, so
        // any reorder of SearchAddressFieldView's parameters must be matched here.
        SearchAddressFieldView(addressModifier, view, flagTopIcon, onClick)
        // The message uses the same error colour as the border so the two read as one state; in
        // the NoError case nothing is added below the field.
        if (fieldError is FieldError.Error) {
            Spacer(Modifier.height(4.dp))
            Text(
                text = fieldError.text,
                color = colorResource(R.color.colorError),
                style = styleSmallRegular(),
            )
        }
    }
}

/**
 * Shows each state side by side: an end field with an error, filled start and end fields, and both
 * fields with a null location showing their hints.
 */
@Composable
@Preview
private fun StartEndPointPreview() {
    Column(
        modifier = Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        EndPointView(
            location = emptyAddress(),
            fieldError = FieldError.Error("Der Zielort liegt fußläufig zu deinem Startpunkt"),
            onClick = {})
        Spacer(Modifier.height(4.dp))
        EndPointView(location = emptyAddress(), onClick = {})
        Spacer(Modifier.height(4.dp))
        StartPointView(location = emptyAddress(), onClick = {})
        Spacer(Modifier.height(4.dp))
        StartPointView(location = null, onClick = {})
        Spacer(Modifier.height(4.dp))
        EndPointView(location = null, onClick = {})
    }
}

@Composable
fun MeetingPointDialogView(
    modifier: Modifier = Modifier,
    text: String,
    onSubmit: (String) -> Unit,
    onClose: () -> Unit
) {
    // remember has no key, so text seeds the field only on first composition; later changes to the
    // text argument do not reset what the user has typed.
    val state = remember {
        mutableStateOf(text)
    }
    val okButtonText = stringResource(id = R.string.confirm2)
    // Built here and handed to BaseDialog to render as the dialog body; edits update state on
    // every keystroke.
    val content: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.wizard_insert_meeting_point_txt),
            style = styleHeadline2(),
        )
        Spacer(Modifier.height(dialogTextPadding))
        Text(
            text = stringResource(id = R.string.wizard_insert_meeting_point_descr_txt),
            style = styleBigRegular(),
        )
        Spacer(Modifier.height(dialogTextPadding2))
        OutlinedTextField(
            label = {},
            value = state.value,
            trailingIcon = {},
            onValueChange = { state.value = it },
            colors = textFieldColors()
        )
    }
    // onButton submits the current typed value, while onClose is forwarded unchanged and never
    // calls onSubmit.
    BaseDialog(
        modifier = modifier,
        content = content,
        buttonText = okButtonText,
        onClose = onClose,
        onButton = { onSubmit(state.value) }
    )
}

/**
 * Gap between the dialog title and description; the larger gap below separates the description
 * from the input field.
 */
private val dialogTextPadding = 16.dp
private val dialogTextPadding2 = 24.dp
