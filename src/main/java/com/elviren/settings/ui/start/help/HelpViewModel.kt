/*
 * Builds the rows of a help screen from contact data fetched once, when the view model is created.
 * The init block runs a use case that supplies the contact email, user email, FAQ URL and hotline
 * number. It then turns these into three mailto links, each with its own subject and body, and
 * publishes them in a HelpItems value through LiveData. The nested sealed classes define the row
 * types, and EmailSendable gives every row that carries a MailTo a shared way to expose it.
 */
package com.elviren.settings.ui.start.help

import android.app.Application
import androidx.annotation.StringRes
import androidx.core.net.MailTo
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.left
import com.elviren.basedomain.right
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.settings.GetContactEmailFAQAndContactPhoneNum
import com.elviren.baseui.base.BaseViewModel
import com.elviren.settings.ui.start.SettingsItemTitleSubtitleItemWithInfoTextAndColor
import com.elviren.settings.ui.start.SettingsItemWithTitleSubtitleArrow
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import com.elviren.util.getDeviceName
import com.elviren.util.toEncodedUri
import com.elviren.util.toMailTo
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

class HelpViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val application: Application,
    private val getContactEmailFAQAndContactPhoneNum: GetContactEmailFAQAndContactPhoneNum
) : BaseViewModel(
    coroutineContextProvider
) {
    /**
     * Only this view model writes to this mutable holder, and observers get the read-only
     * helpItems view.
     */
    private val _helpItems = MutableLiveData<Resource<HelpItems>>()

    val helpItems = _helpItems.asLiveData()

    init {
        // The result block reads contactEmail, userEmail, faqUrl and hotlineNumber through
        // with(result); the second lambda supplies that data.
        executeUseCase(_helpItems, { result -> with(result) {
            // Each link takes the form "mailto:<contactEmail>?subject=<subject>&body=<body>", with
            // the subject and the body each passed through toEncodedUri before they are joined.
            val emailSubject = "?subject="
            val mailTo = "mailto:$contactEmail"
            val userAgent = "4.3.0-0 (43392)"
            // The device name goes into the feedback and bug report bodies, as well as the support
            // body.
            val device = getDeviceName()
            // The local copy is used only as the first format argument of the support email body.
            val userEmail = userEmail
            // The subject and body resources are encoded separately, so the literal "?subject="
            // and "&body=" separators stay unencoded. toMailTo then turns the finished string into
            // a MailTo.
            val feedbackEmail = with(
                StringBuilder(
                    "$mailTo$emailSubject${
                        (
                            application.getString(R.string.email_feedback_subject)
                        ).toEncodedUri()
                    }&body="
                )
            ) {
                // The feedback body resource receives userAgent and device as its first and second
                // format arguments.
                append(
                    (
                        application.getString(
                            R.string.email_feedback_body,
                            *listOf(userAgent, device).toTypedArray()
                        )
                    ).toEncodedUri()
                ).toString()
            }.toMailTo()
            // The bug report link has the same shape as the feedback link, but uses the bug report
            // subject and body resources.
            val bugReportEmail = with(
                StringBuilder(
                    "$mailTo$emailSubject${
                        (application.getString(R.string.email_bugreport_subject)).toEncodedUri()
                    }&body="
                )
            ) {
                append(
                    (
                        application.getString(
                            R.string.email_bugreport_body,
                            *listOf(userAgent, device).toTypedArray()
                        )
                    ).toEncodedUri()
                ).toString()
            }.toMailTo()
            // The support body differs from the other two because its first format argument is
            // userEmail, not userAgent.
            val supportEmail = with(
                StringBuilder(
                    "$mailTo$emailSubject${
                        (application.getString(R.string.email_support_subject)).toEncodedUri()
                    }&body="
                )
            ) {
                append(
                    (
                        application.getString(
                            R.string.email_support_body,
                            *listOf(userEmail, device).toTypedArray()
                        )
                    ).toEncodedUri()
                ).toString()
            }.toMailTo()
            // The first list holds the feedback, FAQ, bug report and app version rows. The second
            // list holds the support email and hotline rows.
            HelpItems(
                listOf<ItemModel>(
                    HelpSettingsItem.SendFeedback(
                        feedbackEmail
                    ),
                    HelpSettingsItem.FAQ(faqUrl),
                    HelpSettingsItem.BugReport(bugReportEmail),
                    HelpSettingsInfoTextItem.AppVersionItem
                ),
                listOf(
                    HelpSettingsInfoTextItem.EmailItem(supportEmail),
                    HelpSettingsInfoTextItem.Hotline(hotlineNumber)
                )
            )
        } }) {
            // The use case runs with a None parameter, and its result becomes the receiver of the
            // builder lambda above.
            getContactEmailFAQAndContactPhoneNum.execute(BaseUseCase.None())
        }
    }

    sealed class HelpSettingsItem(
        @StringRes override val title: Int,
        override val subtitle: Either<String, Int> = left("")
    ) : SettingsItemWithTitleSubtitleArrow(title, subtitle) {
        /**
         * The row's subtitle is the recipient of the MailTo. The !! throws if the parsed MailTo
         * has no recipient.
         */
        data class SendFeedback(override val mailTo: MailTo) :
            HelpSettingsItem(R.string.send_feedback, left(mailTo.to!!)), EmailSendable

        data class FAQ(val url: String) :
            HelpSettingsItem(R.string.frequently_asked_questions)

        /**
         * This row keeps the default subtitle, so it does not show the address it sends to.
         */
        data class BugReport(override val mailTo: MailTo) :
            HelpSettingsItem(R.string.report_bug), EmailSendable
    }

    sealed class HelpSettingsInfoTextItem {
        /**
         * As an object, this is a single shared instance whose info text is a fixed literal.
         */
        object AppVersionItem : SettingsItemTitleSubtitleItemWithInfoTextAndColor(
            R.string.app_version,
            infoText = right("4.3.0-0")
        )

        /**
         * The row shows the MailTo recipient as its info text, and the !! throws if that recipient
         * is absent.
         */
        data class EmailItem(override val mailTo: MailTo) :
            SettingsItemTitleSubtitleItemWithInfoTextAndColor(
                R.string.e_mail,
                infoText = right(mailTo.to!!)
            ), EmailSendable

        /**
         * The displayed texts come from string resources, and hotlineTelephoneNumber is held only
         * as the data class property.
         */
        data class Hotline(val hotlineTelephoneNumber: String) :
            SettingsItemTitleSubtitleItemWithInfoTextAndColor(
                R.string.free_hotline,
                R.string.hotline_descr,
                left(R.string.hotline_number_lbl)
            )
    }

    /**
     * Rows from both sealed hierarchies implement this interface, so any of them can be handled by
     * its MailTo without knowing its concrete type.
     */
    interface EmailSendable {
        val mailTo: MailTo
    }
}
