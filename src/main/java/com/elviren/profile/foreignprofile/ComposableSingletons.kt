/*
 * Holds eight parameterless composable lambdas that draw fixed pieces of UI: icons with content
 * descriptions for calling, e-mailing, unblocking and blocking, text labels for blocked, unblock
 * and block, and one lambda that draws nothing. Each lambda reads its strings, drawables and
 * colors from the base UI resource class, so every label and description follows the device locale
 * through stringResource. The block icon and block label both use the error color, while the
 * unblock icon and label set no color of their own. Text styles come from styleMediumMedium and
 * styleMediumRegular.
 */
package com.elviren.profile.foreignprofile

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * Because the lambdas are vals inside objects, each one is built once when its object initializes
 * and is then shared by every caller instead of being recreated.
 */
object ComposableSingletons {

    /**
     * This object only groups the lambdas, and being internal it limits their visibility to this
     * module.
     */
    internal object ForeignProfileFragmentKt {

        //region Property lambda-1
        internal val `lambda-1`: @Composable () -> Unit = {
            Text(
                stringResource(R.string.profile_button_blocked),
                color = colorResource(R.color.white),
                style = styleMediumMedium()
            )
        }
        //endregion

        //region Property lambda-2
        internal val `lambda-2`: @Composable () -> Unit = {
            Icon(
                painterResource(id = R.drawable.icon_phone),
                stringResource(R.string.call)
            )
        }
        //endregion

        //region Property lambda-3
        internal val `lambda-3`: @Composable () -> Unit = {
            Icon(
                painterResource(id = R.drawable.icon_email),
                stringResource(R.string.e_mail)
            )
        }
        //endregion

        //region Property lambda-4
        internal val `lambda-4`: @Composable () -> Unit = {
            // Empty lambda
        }
        //endregion

        //region Property lambda-5
        internal val `lambda-5`: @Composable () -> Unit = {
            Icon(
                painterResource(id = R.drawable.icon_user_x),
                stringResource(R.string.unblock_person)
            )
        }
        //endregion

        //region Property lambda-6
        internal val `lambda-6`: @Composable () -> Unit = {
            Text(
                stringResource(R.string.unblock_person),
                style = styleMediumRegular()
            )
        }
        //endregion

        //region Property lambda-7
        internal val `lambda-7`: @Composable () -> Unit = {
            Icon(
                painterResource(id = R.drawable.icon_circle_block),
                stringResource(R.string.block),
                tint = colorResource(R.color.colorError)
            )
        }
        //endregion

        //region Property lambda-8
        internal val `lambda-8`: @Composable () -> Unit = {
            Text(
                stringResource(R.string.block),
                color = colorResource(R.color.colorError),
                style = styleMediumRegular()
            )
        }
        //endregion
    }
}
