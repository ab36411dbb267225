package com.elviren.loginregister.ui.register

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * While [shouldShow], asks the user whose e-mail is already registered to log in instead:
 * the primary button calls [onNavigateToLogin], the secondary one and dismissing call [onDismiss].
 */
@Composable
fun AlreadyExistingUserDialogContent(
    shouldShow: Boolean,
    onDismiss: () -> Unit,
    onNavigateToLogin: () -> Unit
) {
    if (!shouldShow) return
    StyledTwoButtonDialog(
        onDismiss = onDismiss,
        title = stringResource(R.string.user_already_exists_title),
        primaryButtonText = stringResource(R.string.login_btn_txt),
        primaryButtonOnClick = onNavigateToLogin,
        secondaryButtonText = stringResource(android.R.string.cancel),
        secondaryButtonOnClick = onDismiss,
    ) {
        Text(stringResource(R.string.user_already_exists_text), style = styleMediumRegular())
    }
}
