/*
 * Renders a form for adding or editing a vehicle: a photo, number plate and make/model fields, an
 * engine type picker, a seat counter and a default-vehicle switch. The caller supplies every shown
 * value and error flag, and every user action goes back out through a callback, so the screen only
 * changes when the caller recomposes it with new values. The only state kept here is two
 * remembered flags that open and close the photo-source sheet and the engine type sheet.
 * EngineType.toText maps each engine type to the string resource shown both in the picker row and
 * in the sheet options.
 */
@file:JvmName("AddVehicleFragmentNewKt")

package com.elviren.profile.myprofile.vehicle

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elviren.basedomain.model.EngineType
import com.elviren.baseui.views.compose.GroupedItemCore
import com.elviren.baseui.views.compose.OutlineListWithDivider
import com.elviren.baseui.views.compose.OutlinedTextField
import com.elviren.baseui.views.compose.SwitchTitle
import com.elviren.baseui.views.compose.defaultBottomSheetPadding
import com.elviren.baseui.views.compose.roundedTopCornerShape
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.baseui.views.compose.textFieldColors
import com.elviren.profile.R

import kotlinx.coroutines.launch

/**
 * Material3's ModalBottomSheet and rememberModalBottomSheetState are experimental APIs, so the
 * opt-in is needed for this function to compile.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun VehicleView(
    imageUrl: String,
    isNumPlateError: Boolean,
    numPlate: String,
    isMakeModelEmpty: Boolean,
    makeModel: String,
    engineType: EngineType,
    freeSeats: Int,
    isStandardVehicle: Boolean,
    onPlus: () -> Unit,
    onMinus: () -> Unit,
    allEngineTypes: List<EngineType>,
    onModelChanged: (String) -> Unit,
    onNumberPlateChanged: (String) -> Unit,
    onEngineTypeSelected: (EngineType) -> Unit,
    onTakePhoto: () -> Unit,
    onPickFromGallery: () -> Unit,
    onStandardVehicleSelected: (Boolean) -> Unit
) {
    Column(
        verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Remembered inside the Column, so the flag survives recomposition but not a configuration
        // change, because remember is used rather than rememberSaveable.
        var showPictureTypeBottomSheet by remember {
            mutableStateOf(false)
        }

        VehicleAddPictureView(
            imageUrl = imageUrl, onAddImageClicked = { showPictureTypeBottomSheet = true })

        // The sheet state and scope are created outside the if, so the same instances are reused
        // each time the photo sheet opens.
        val pictureSheetState = rememberModalBottomSheetState()
        val pictureScope = rememberCoroutineScope()

        // The sheet exists only while the flag is true; clearing the flag removes it from
        // composition.
        if (showPictureTypeBottomSheet) {
            // Called on a swipe down or a tap outside the sheet, and only resets the flag.
            ModalBottomSheet(onDismissRequest = {
                showPictureTypeBottomSheet = false
            }, sheetState = pictureSheetState, shape = roundedTopCornerShape,
                containerColor = Color.White,
                dragHandle = {}) {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(defaultBottomSheetPadding),
                ) {
                    // The option row that starts taking a photo.
                    GroupedItemCore(center = {
                        Text(
                            text = stringResource(R.string.take_photo), style = styleMediumRegular()
                        )
                    }, leftIcon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_camera),
                            contentDescription = ""
                        )
                    }, onClick = {
                        onTakePhoto()
                        pictureScope.launch {
                            // hide() suspends until the slide-out animation ends, so the flag is
                            // cleared only after the sheet has animated away; this is why the call
                            // runs in pictureScope.
                            pictureSheetState.hide()
                            showPictureTypeBottomSheet = false
                        }
                    })

                    // Unlike the camera option, this clears the flag right away without hide(), so
                    // the sheet leaves composition without awaiting the hide animation.
                    GroupedItemCore(center = {
                        Text(
                            text = stringResource(R.string.choose_from_gallery),
                            style = styleMediumRegular()
                        )
                    }, leftIcon = {
                        Icon(
                            painter = painterResource(R.drawable.ic_image),
                            contentDescription = ""
                        )
                    }, onClick = {
                        onPickFromGallery()
                        showPictureTypeBottomSheet = false
                    })
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))
        // A controlled field: each keystroke is only forwarded, so if the caller does not feed the
        // new text back through numPlate, the field keeps showing the old value.
        OutlinedTextField(modifier = Modifier
            .heightIn(min = 58.dp)
            .fillMaxWidth(),
            placeholder = {
                Text(text = stringResource(id = R.string.number_plate))
            },
            value = numPlate,
            isError = isNumPlateError,
            errorText = stringResource(R.string.not_allowed_empty),
            colors = textFieldColors(),
            textStyle = styleBigRegular(),
            onValueChange = {
                onNumberPlateChanged(it)
            })
        Spacer(modifier = Modifier.height(12.dp))
        // Works like the number plate field, but its error flag is isMakeModelEmpty; both fields
        // reuse the same not-allowed-empty message.
        OutlinedTextField(modifier = Modifier
            .heightIn(min = 58.dp)
            .fillMaxWidth(),
            placeholder = {
                Text(text = stringResource(id = R.string.make_model))
            },
            value = makeModel,
            isError = isMakeModelEmpty,
            errorText = stringResource(R.string.not_allowed_empty),
            colors = textFieldColors(),
            textStyle = styleBigRegular(),
            onValueChange = {
                onModelChanged(it)
            })

        Spacer(modifier = Modifier.height(34.dp))

        // The list items are plain row indices that the when below turns into rows: 0 for engine
        // type, 1 for seats, 2 for the default switch. Any other index would render nothing.
        OutlineListWithDivider(items = listOf(0, 1, 2), renderItem = { index ->
            when (index) {
                0 -> {
                    // This flag belongs to row 0's composition, so it is separate from the picture
                    // sheet flag.
                    var showEngineTypeBottomSheet by remember { mutableStateOf(false) }

                    if (showEngineTypeBottomSheet) {
                        // Here the sheet state and scope are created inside the if, so each
                        // opening of the engine sheet gets a fresh state.
                        val sheetState = rememberModalBottomSheetState()
                        val scope = rememberCoroutineScope()

                        ModalBottomSheet(
                            onDismissRequest = { showEngineTypeBottomSheet = false },
                            sheetState = sheetState,
                            shape = roundedTopCornerShape,
                            containerColor = Color.White,
                            dragHandle = {}
                        ) {
                            Column(
                                verticalArrangement = Arrangement.Center,
                                horizontalAlignment = Alignment.Start,
                                modifier = Modifier.padding(defaultBottomSheetPadding)
                            ) {
                                // One option per entry of allEngineTypes, in the caller's order.
                                // If the caller includes NoInput, it is offered too, labelled with
                                // the engine_type string.
                                for (type in allEngineTypes) {
                                    GroupedItemCore(center = {
                                        Text(
                                            text = stringResource(type.toText()),
                                            style = styleMediumRegular()
                                        )
                                    }, onClick = {
                                        onEngineTypeSelected(type)
                                        scope.launch {
                                            // The engine type is reported first, then the sheet
                                            // animates out before its flag is cleared, as with the
                                            // camera option above.
                                            sheetState.hide()
                                            showEngineTypeBottomSheet = false
                                        }
                                    })
                                }
                            }
                        }
                    }

                    // Shows the current engineType. For NoInput, toText gives the engine_type
                    // label, so the row reads as a prompt until a type is chosen. Tapping the row
                    // opens the sheet.
                    GroupedItemCore(
                        center = {
                            Text(
                                text = stringResource(id = engineType.toText()),
                                style = styleBigRegular(textAlign = TextAlign.Start)
                            )
                        },
                        right = {
                            Icon(
                                modifier = Modifier.size(16.dp),
                                painter = painterResource(id = R.drawable.ic_chevron_down),
                                contentDescription = ""
                            )
                        },
                        onClick = {
                            showEngineTypeBottomSheet = true
                        })
                }
                // The count and both callbacks go to Counter unchanged, so this view sets no limit
                // on the seat number.
                1 -> {
                    GroupedItemCore(modifier = Modifier.padding(vertical = 6.dp),
                        center = {
                            Text(
                                text = stringResource(id = R.string.seats),
                                style = styleBigRegular(textAlign = TextAlign.Start)
                            )
                        },
                        right = {
                            Counter(
                                count = freeSeats, onPlus = onPlus, onMinus = onMinus
                            )
                        })
                }
                // The title comes from the base_ui module's R class, not this module's R.
                2 -> {
                    SwitchTitle(
                        modifier = Modifier.padding(vertical = 2.dp, horizontal = 16.dp),
                        title = stringResource(com.elviren.base_ui.R.string.default_vehicle),
                        checked = isStandardVehicle
                    ) {
                        // The switch is controlled: the new checked value is only reported, and
                        // the toggle shows only once the caller passes it back as
                        // isStandardVehicle.
                        onStandardVehicleSelected(it)
                    }
                }
            }
        })
    }
}


/**
 * Returns a string resource id, not text, so callers resolve it with stringResource. The when is
 * an exhaustive expression with no else, so a new EngineType constant will not compile until it is
 * mapped here.
 */
fun EngineType.toText() = when (this) {
    EngineType.NoInput -> R.string.engine_type
    EngineType.Diesel -> R.string.diesel
    EngineType.Hybrid -> R.string.hybrid
    EngineType.Gasoline -> R.string.gasoline
    EngineType.Electric -> R.string.electric
    EngineType.Other -> R.string.other
}
