/*
 * Renders notification-center entries with Jetpack Compose: a chat item built from a
 * MissedNotification.Chat, a lottery item with fixed resource text, and a centred empty-state
 * screen. The two item composables share one layout: a Column with 12dp vertical spacers around a
 * Row that holds side padding, a small primary-coloured dot, a 44dp picture, a weighted text
 * column and trailing spacing. In the chat item, the sender picture is a classic Android
 * ProfilePicture view hosted through AndroidView. Its time label comes from
 * getShortestDurationBetweenTwoTimes and is mapped to plural string resources.
 * IconWithGreyBackground supplies the 44dp circular icon that the lottery item shows in place of
 * an avatar.
 */
package com.elviren.notificationcenter

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.elviren.base_ui.R
import com.elviren.basedomain.usecase.notificationcenter.MissedNotification
import com.elviren.baseui.views.ProfilePicture
import com.elviren.baseui.views.compose.styleBigMedium
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumRegular
import java.time.LocalDateTime

/**
 * Reads lastMessageFrom, notificationTitle, lastMessage and messageCount from the chat data. The
 * caller's modifier is applied only to the outer Column, so inner sizes stay fixed.
 */
@Composable
fun MissedChatNotification(
    modifier: Modifier = Modifier,
    data: MissedNotification.Chat
) {
    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(padding))
            // Aligning this inner Row to Top keeps the dot and avatar at the top when the text
            // column grows taller. For example, a two-line preview makes the Row taller, but the
            // avatar stays pinned to the top while the count badge stays centred.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Top)
            ) {
                // The clip comes before the background, so the 8dp fill is drawn as a circle
                // rather than a square.
                Box(
                    Modifier
                        .size(8.dp)
                        .align(Alignment.CenterVertically)
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.primary)
                )

                Spacer(modifier = Modifier.width(8.dp))

                // The factory builds the ProfilePicture once, using the Android context. The
                // update block runs after creation and again whenever recomposition changes the
                // data it reads, so a new sender reloads the image into the same reused view.
                AndroidView(
                    factory = {
                        ProfilePicture(it)
                    },
                    Modifier
                        .size(44.dp)
                        .align(Alignment.Top),
                    update = { profilePicture ->
                        profilePicture.loadImage(
                            data.lastMessageFrom.name,
                            data.lastMessageFrom.profilePictureUrl
                        )
                    }
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // This column is the only weighted child of the Row, so it takes all the width left
            // after the spacers, dot, avatar and badge. The factor 3 therefore has no other weight
            // to be measured against.
            Column(modifier = Modifier.weight(3f)) {
                Text(
                    text = data.notificationTitle,
                    color = colorResource(id = R.color.grey100),
                    style = styleBigMedium()
                )
                Spacer(modifier = Modifier.height(4.dp))
                // The preview is capped at two lines with an ellipsis, so a long message cannot
                // make the item grow without limit.
                Text(
                    text = data.lastMessage.content,
                    color = colorResource(id = R.color.grey100),
                    style = styleBigRegular(),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )
                Spacer(modifier = Modifier.height(6.dp))
                // now() is read during composition, so the label reflects the time of the last
                // recomposition. It does not update on its own as time passes.
                val lastMessageTime = data.lastMessage.sentAt
                val shortestDurationBetweenTwoTimes =
                    getShortestDurationBetweenTwoTimes(lastMessageTime, LocalDateTime.now())

                // Each branch passes the value as an Int twice: first as the quantity that selects
                // the plural form, then as the format argument. For example, Minute with value 5
                // picks the many or other form and fills its placeholder with 5. The when has no
                // else branch, so it compiles only because these four cases cover every
                // ShortestTimeResult.
                Text(
                    text = when (shortestDurationBetweenTwoTimes) {
                        is ShortestTimeResult.Seconds -> pluralStringResource(
                            id = R.plurals.seconds_ago_placeholder,
                            shortestDurationBetweenTwoTimes.value.toInt(),
                            shortestDurationBetweenTwoTimes.value.toInt()
                        )
                        is ShortestTimeResult.Minute -> pluralStringResource(
                            id = R.plurals.minutes_ago_placeholder,
                            shortestDurationBetweenTwoTimes.value.toInt(),
                            shortestDurationBetweenTwoTimes.value.toInt()
                        )
                        is ShortestTimeResult.Hour -> pluralStringResource(
                            id = R.plurals.hours_ago_placeholder,
                            shortestDurationBetweenTwoTimes.value.toInt(),
                            shortestDurationBetweenTwoTimes.value.toInt()
                        )
                        is ShortestTimeResult.Days -> pluralStringResource(
                            id = R.plurals.days_ago_placeholder,
                            shortestDurationBetweenTwoTimes.value.toInt(),
                            shortestDurationBetweenTwoTimes.value.toInt()
                        )
                    },
                    color = colorResource(id = R.color.grey60), style = styleMediumRegular()
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // The badge is a fixed 26dp primary circle centred vertically in the Row. The count is
            // printed with a plain string template and is never shortened.
            Box(
                modifier = Modifier
                    .size(26.dp)
                    .align(Alignment.CenterVertically)
                    .background(MaterialTheme.colors.primary, CircleShape)
            ) {
                Text(
                    modifier = Modifier.align(Alignment.Center),
                    text = "${data.messageCount}",
                    color = Color.White,
                    textAlign = TextAlign.Center,
                    style = styleMediumRegular()
                )
            }
            Spacer(modifier = Modifier.width(padding))
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

/**
 * The 44dp size matches the chat avatar, so rows with an icon line up with rows that show a
 * profile picture. The drawable is drawn at its intrinsic size in the centre of the grey circle.
 */
@Composable
fun IconWithGreyBackground(modifier: Modifier = Modifier, @DrawableRes iconRes: Int) {
    Box(
        modifier = modifier
            .size(44.dp)
            .background(colorResource(id = R.color.grey20), CircleShape),
        contentAlignment = Alignment.Center
    ) {
        Icon(
            painter = painterResource(id = iconRes),
            stringResource(id = R.string.lottery_action),
            modifier = Modifier.wrapContentSize()
        )
    }
}

/**
 * Takes no data and uses the same row structure as the chat item. It shows only resource strings,
 * with no time label and no count badge.
 */
@Composable
fun LotteryNotification(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
    ) {
        Spacer(modifier = Modifier.height(12.dp))
        Row(
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(padding))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier
                    .wrapContentSize()
                    .align(Alignment.Top)
            ) {
                Box(
                    Modifier
                        .size(8.dp)
                        .align(Alignment.CenterVertically)
                        .clip(CircleShape)
                        .background(MaterialTheme.colors.primary)
                )

                Spacer(modifier = Modifier.width(8.dp))

                IconWithGreyBackground(iconRes = R.drawable.icon_cup)
            }
            Spacer(modifier = Modifier.width(12.dp))
            Column(modifier = Modifier.weight(3f)) {
                Text(
                    text = stringResource(id = R.string.lottery_action),
                    color = colorResource(id = R.color.grey100),
                    style = styleBigMedium()
                )
                Spacer(modifier = Modifier.height(4.dp))
                // No maxLines is set and the Row wraps its content height, so the description
                // wraps onto as many lines as it needs. The ellipsis only applies if a parent
                // limits the height.
                Text(
                    text = stringResource(id = R.string.lottery_action_descr),
                    color = colorResource(id = R.color.grey100),
                    style = styleBigRegular(),
                    overflow = TextOverflow.Ellipsis
                )
                Spacer(modifier = Modifier.height(6.dp))
            }
            Spacer(modifier = Modifier.width(12.dp))
        }
        Spacer(modifier = Modifier.width(padding))
    }
    // This spacer sits after the Column, so it is emitted into whatever layout calls
    // LotteryNotification rather than inside the item.
    Spacer(modifier = Modifier.height(12.dp))
}

/**
 * Fills all the space it is given and centres the image, title and description both vertically and
 * horizontally. The image reuses the title string as its content description.
 */
@Composable
fun EmptyNotifications(modifier: Modifier = Modifier){
    Column(modifier = modifier.fillMaxSize(),verticalArrangement = Arrangement.Center,horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(R.drawable.no_new_notifications), contentDescription = stringResource(
            id = R.string.no_notifications))
        Text(text = stringResource(id = R.string.no_notifications),style = styleBigMedium())
        Spacer(Modifier.height(12.dp))
        Text(text = stringResource(id = R.string.no_new_notif_descr),style = styleBigRegular())
    }
}
