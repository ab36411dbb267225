/*
 * Builds and posts the app's notifications: chat messages, ride pushes, an ongoing live-location
 * notice and upcoming-ride reminders. Chat and ride notifications open MainActivity through a
 * deep-link route, which buildIntent stores as the intent's data and buildPendingIntent wraps.
 * Every builder passes through setBaseValues for the shared icon, auto-cancel and priority. Three
 * channels are created by separate methods, and on Android 8 and later a notification posted to a
 * channel ID that was never created is not shown, so the matching create...Channel call must run
 * before showNotification.
 */
package com.elviren.baseui

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.elviren.base_ui.R
import com.elviren.basedomain.getOrElse
import com.elviren.basedomain.map
import com.elviren.basedomain.usecase.chat.ShouldShowNotificationAndWhereToRedirectAfter
import com.elviren.basedomain.usecase.chat.ShouldShowNotificationAndWhereToRedirectAfterResult
import com.elviren.baseui.ui.MainActivity
import com.elviren.navigation.PendingDeepLink
import kotlin.random.Random

class AppNotificationManager(
    private val shouldShowNotificationAndWhereToRedirect: ShouldShowNotificationAndWhereToRedirectAfter,
) {

    /**
     * Carries the route as the data URI of an ACTION_VIEW intent. Uri.parse does not validate the
     * string. With CLEAR_TOP and SINGLE_TOP together, an existing MainActivity in the task is
     * brought forward with activities above it cleared, and it receives the intent through
     * onNewIntent instead of being recreated.
     */
    internal fun buildIntent(context: Context, path: String): Intent {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            action = Intent.ACTION_VIEW
            data = Uri.parse(path)
        }
        return intent
    }

    /**
     * Request code is always 0, so intents that differ only in extras or flags share one
     * PendingIntent. A different data URI, such as another deep-link route, gives a separate one.
     * FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent, and it can fire
     * any number of times. Apps targeting Android 12 or later must state mutability, hence
     * FLAG_IMMUTABLE.
     */
    internal fun buildPendingIntent(context: Context, intent: Intent): PendingIntent {
        return PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

    /**
     * Returns the same builder so callers can keep chaining. Auto-cancel removes the notification
     * when it is tapped. PRIORITY_HIGH only takes effect below Android 8, where channel importance
     * does not exist.
     */
    internal fun setBaseValues(
        builder: NotificationCompat.Builder,
    ): NotificationCompat.Builder {
        return builder
            .setSmallIcon(R.drawable.pendlernetz_message_logo)
            .setAutoCancel(true)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
    }

    /**
     * Asks the use case first and builds a notification only for a ShowNotification result.
     * NoNotification and any other result subtype give null, and null is also the fallback passed
     * to getOrElse. The sender becomes the title and the message fills both the expanded and the
     * collapsed text.
     */
    suspend fun createChatNotification(
        context: Context,
        chatId: String,
        sender: String,
        message: String
    ): Notification? {
        return shouldShowNotificationAndWhereToRedirect.execute(
            ShouldShowNotificationAndWhereToRedirectAfter.ShouldShowNotificationParams(chatId)
        ).map { redirectUseCaseResponse ->
            when (redirectUseCaseResponse) {
                ShouldShowNotificationAndWhereToRedirectAfterResult.NoNotification -> null
                is ShouldShowNotificationAndWhereToRedirectAfterResult.ShowNotification -> {
                    // The route uses the chatGroupId returned by the use case, not the chatId
                    // argument, so the tap target is whatever the use case decides.
                    val intent = buildIntent(
                        context,
                        PendingDeepLink.Chat(redirectUseCaseResponse.chatGroupId).route
                    )
                    val pendingIntent = buildPendingIntent(context, intent)
                    setBaseValues(NotificationCompat.Builder(context, CHANNEL_ID))
                        .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                        .setContentText(message)
                        .setContentTitle(sender)
                        .setContentIntent(pendingIntent)
                        .build()
                }
                else -> null
            }
        }.getOrElse(null)
    }

    /**
     * Uses the same channel and base values as chat notifications, but always returns a
     * notification because no use case is consulted. intentId and action both go into the
     * deep-link route.
     */
    fun createRidePushNotification(
        context: Context,
        action: String,
        intentId: String,
        title: String,
        body: String,
    ): Notification {
        val intent = buildIntent(context, PendingDeepLink.RideFromPush(intentId, action).route)
        val pendingIntent = buildPendingIntent(context, intent)
        return setBaseValues(NotificationCompat.Builder(context, CHANNEL_ID)).setStyle(
            NotificationCompat.BigTextStyle().bigText(body)
        )
            .setContentText(body) //Will be displayed in condensed form i.e. if single line message then only one line will be shown on notification
            .setContentTitle(title)
            .setContentIntent(pendingIntent)
            .build()
    }

    /**
     * Creating a channel whose ID already exists only updates its name and description, so
     * repeated calls do not duplicate it. The importance given here cannot be changed later
     * without a new ID.
     */
    fun createNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val mChannel = NotificationChannel(CHANNEL_ID, CHANNEL_DESCR, importance)
            mChannel.description = CHANNEL_ID
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(mChannel)
        }
    }

    /**
     * Default importance makes a sound but does not pop up as a heads-up notice. The channel name
     * comes from a string resource, so it follows the device language.
     */
    fun createLiveLocationNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel =
                NotificationChannel(
                    LIVE_LOCATION_CHANNEL_ID,
                    context.getString(R.string.notification_channel_descr), importance
                )
            val notificationManager = context.getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(channel)
        }
    }

    /**
     * This intent has no action or data, so it just opens MainActivity. Intent.filterEquals
     * ignores flags, so this intent and the one in createUpcomingRideNotification resolve to the
     * same PendingIntent.
     */
    fun createLiveLocationOngoingNotification(context: Context): Notification {
        val intent = Intent(context, MainActivity::class.java)
        val pendingIntent = buildPendingIntent(context, intent)

        return setBaseValues(
            NotificationCompat.Builder(context, LIVE_LOCATION_CHANNEL_ID)
        ).apply {
            // An ongoing notification cannot be swiped away by the user and stays until it is
            // cancelled in code.
            setOngoing(true)
            setContentTitle(context.getString(R.string.app_name_new))
            setContentText(context.getString(R.string.live_location_notif_title))
            setContentIntent(pendingIntent)
        }.build()
    }

    /**
     * High importance lets reminders appear as heads-up notices, separately from the quieter
     * live-location channel.
     */
    fun createUpcomingRideNotificationChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val importance = NotificationManager.IMPORTANCE_HIGH
            val channel =
                NotificationChannel(
                    SCHEDULED_NOTIF_CHANNELS_ID,
                    SCHEDULED_NOTIF_CHANNELS_NAME, importance
                )
            val notificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager?.createNotificationChannel(channel)
        }
    }

    fun createUpcomingRideNotification(context: Context, isDriver: Boolean): Notification {
        val intent = Intent(context, MainActivity::class.java).apply {
            flags = (Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
        val pendingIntent = buildPendingIntent(context, intent)
        // isDriver picks the text: true gives live_location_notif_subtitle, false gives the
        // passenger variant.
        val text = if (isDriver) {
            R.string.live_location_notif_subtitle
        } else {
            R.string.live_location_notif_subtitle_passenger
        }
        return setBaseValues(
            NotificationCompat.Builder(context, SCHEDULED_NOTIF_CHANNELS_ID)
        ).apply {
            setContentTitle(context.getString(R.string.live_location_scheduled_notif_title))
            setContentText(context.getString(text))
            setContentIntent(pendingIntent)
        }.build()
    }

    /**
     * A random ID means each call adds a new notification instead of replacing an earlier one,
     * apart from rare collisions across the Int range. The ID is not returned, so the caller
     * cannot cancel the notification by ID later. On Android 13 and later nothing appears unless
     * the notification permission has been granted.
     */
    fun showNotification(context: Context, notification: Notification) {
        with(NotificationManagerCompat.from(context)) {
            notify(Random.nextInt(), notification)
        }
    }

    /**
     * Channel IDs are the persistent keys the system stores. Changing one creates a new channel
     * and leaves the old one in the system settings. CHANNEL_ID is shared by the chat and
     * ride-push notifications.
     */
    companion object {
        private const val CHANNEL_ID = "twogo"
        private const val CHANNEL_DESCR = "twogo"

        private const val LIVE_LOCATION_CHANNEL_ID = "975"

        // Separate channel for upcoming ride reminders, distinct from the live location channel
        private const val SCHEDULED_NOTIF_CHANNELS_ID = "7712"
        private const val SCHEDULED_NOTIF_CHANNELS_NAME = "twogo Location Reminder"
    }
}
