/*
 * Supplies Material radio button colours where selected and unselected both use grey100, so only
 * the inner dot marks selection; disabled colours keep Material defaults.
 */
package com.elviren.baseui.views.compose

import androidx.compose.material.RadioButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource

import com.elviren.base_ui.R

@Composable
fun radioButtonColors() = RadioButtonDefaults.colors(
        selectedColor = colorResource(R.color.grey100),
        unselectedColor = colorResource(R.color.grey100),
)
