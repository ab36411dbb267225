package com.elviren.loginregister.ui.register

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.ErrorBox

/**
 * Parameterless content held once as a top-level value, showing the forbidden-email error.
 */
internal val forbiddenEmailDomainContent: @Composable () -> Unit = @Composable {
  ErrorBox(
    text = stringResource(R.string.forbidden_email),
  )
}

/**
 * The notice under the e-mail field when the address's domain may not register.
 */
@Composable
fun ForbiddenEmailDomain() = forbiddenEmailDomainContent()
