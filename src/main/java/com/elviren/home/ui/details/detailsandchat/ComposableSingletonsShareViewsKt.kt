/*
 * Holds twenty-four fixed composable lambdas that come in pairs: each odd-numbered one draws a
 * text label in styleMediumRegular, and the even-numbered one after it draws an icon. The icon's
 * contentDescription reuses its label's string resource, so screen readers announce the same words
 * that sighted users see. The pairs cover the ride actions (edit, share, modify, duplicate,
 * delete) and the scope choices (the whole series, outward and return trip, this ride, only the
 * return trip). The object keeps no state and needs no call order. Resources are resolved each
 * time a lambda is composed.
 */
package com.elviren.home.ui.details.detailsandchat

import androidx.compose.foundation.Image
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.styleMediumRegular

/**
 * Every val is created once, when the object is first accessed, so every caller receives the same
 * lambda instance.
 */
internal object ComposableSingletonsShareViewsKt {
    /**
     * Draws the label for the edit-ride pair and keeps the default text colour.
     */
    internal val `lambda-1`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.edit_ride), style = styleMediumRegular()
        )
    }

    /**
     * The same icon_edit drawable also appears in lambda-6, lambda-12, lambda-14 and lambda-16, so
     * only the string tells those icons apart for accessibility.
     */
    internal val `lambda-2`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_edit),
            contentDescription = stringResource(R.string.edit_ride)
        )
    }

    internal val `lambda-3`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.share_ride), style = styleMediumRegular()
        )
    }

    internal val `lambda-4`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_share_android),
            contentDescription = stringResource(R.string.share_ride)
        )
    }

    /**
     * Draws the modify label, which shares its pencil icon with edit-ride; changing icon_edit
     * changes both actions.
     */
    internal val `lambda-5`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.modify), style = styleMediumRegular()
        )
    }

    internal val `lambda-6`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_edit),
            contentDescription = stringResource(R.string.modify)
        )
    }

    internal val `lambda-7`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.duplicate_ride_option), style = styleMediumRegular()
        )
    }

    internal val `lambda-8`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_duplicate),
            contentDescription = stringResource(R.string.duplicate_ride_option)
        )
    }

    /**
     * Draws the delete label. It is the first label tinted with colorError, which marks it apart
     * from the labels in lambda-1 to lambda-7.
     */
    internal val `lambda-9`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.delete_ride), color = colorResource(R.color.colorError),
            style = styleMediumRegular()
        )
    }

    /**
     * ColorFilter.tint recolours the trash drawable with the same colorError that lambda-9 applies
     * to its text, so the icon and the label match.
     */
    internal val `lambda-10`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_trash),
            contentDescription = stringResource(R.string.delete_ride),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorError))
        )
    }

    /**
     * Lambdas 11 to 16 draw the scope labels with default colours and icon_edit. Lambdas 19 to 24
     * repeat those three strings with colorError and icon_trash.
     */
    internal val `lambda-11`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.the_whole_series), style = styleMediumRegular()
        )
    }

    internal val `lambda-12`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_edit),
            contentDescription = stringResource(R.string.the_whole_series)
        )
    }

    internal val `lambda-13`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.outwards_and_return_trip),
            style = styleMediumRegular()
        )
    }

    internal val `lambda-14`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_edit),
            contentDescription = stringResource(R.string.outwards_and_return_trip)
        )
    }

    internal val `lambda-15`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.this_ride), style = styleMediumRegular()
        )
    }

    internal val `lambda-16`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_edit),
            contentDescription = stringResource(R.string.this_ride)
        )
    }

    /**
     * Draws the only-return-trip label, which appears only in the error-coloured form and has no
     * icon_edit counterpart here.
     */
    internal val `lambda-17`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.only_returntrip),
            color = colorResource(R.color.colorError),
            style = styleMediumRegular()
        )
    }

    internal val `lambda-18`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_trash),
            contentDescription = stringResource(R.string.only_returntrip),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorError))
        )
    }

    /**
     * This string matches lambda-11, but here it is coloured with colorError and paired with a
     * trash icon in lambda-20.
     */
    internal val `lambda-19`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.the_whole_series), color = colorResource(R.color.colorError),
            style = styleMediumRegular()
        )
    }

    internal val `lambda-20`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_trash),
            contentDescription = stringResource(R.string.the_whole_series),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorError))
        )
    }

    internal val `lambda-21`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.outwards_and_return_trip), color = colorResource(R.color.colorError),
            style = styleMediumRegular()
        )
    }

    /**
     * Tints the trash icon for the outward-and-return scope so it matches the error-coloured label
     * in lambda-21.
     */
    internal val `lambda-22`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_trash),
            contentDescription = stringResource(R.string.outwards_and_return_trip),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorError))
        )
    }

    internal val `lambda-23`: @Composable () -> Unit = {
        Text(
            stringResource(R.string.this_ride), color = colorResource(R.color.colorError),
            style = styleMediumRegular()
        )
    }

    /**
     * Closes the last error-coloured pair, the this-ride scope, and keeps the same tint as the
     * other trash icons.
     */
    internal val `lambda-24`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.icon_trash),
            contentDescription = stringResource(R.string.this_ride),
            colorFilter = ColorFilter.tint(colorResource(R.color.colorError))
        )
    }
}
