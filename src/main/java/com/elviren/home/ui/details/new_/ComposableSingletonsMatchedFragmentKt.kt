/*
 * Holds fixed composable lambdas as singleton values, so each one is created once and the same
 * instance is reused wherever it is passed.
 */
package com.elviren.home.ui.details.new_

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.basedomain.model.core.Role
import com.elviren.baseui.views.compose.PersonsRowRoleView
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.home.R

object ComposableSingletonsMatchedFragmentKt {
    // Intentionally renders nothing
    internal val lambda_1: @Composable () -> Unit = {
    }
    /**
     * Reads the payment dialog info subtitle string from resources during composition and draws it
     * in the shared big regular text style.
     */
    internal val paymentDialogContent: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.payment_dialog_info_subtitle), style = styleBigRegular())
    }
    /**
     * Both arguments are fixed, so this always draws a persons row for a single person with the
     * Driver role.
     */
    internal val lambda_3: @Composable () -> Unit = {
        PersonsRowRoleView(
            peopleCount = 1,
            role = Role.Driver
        )
    }
    // Intentionally renders nothing
    internal val lambda_4: @Composable () -> Unit = {
    }
}
