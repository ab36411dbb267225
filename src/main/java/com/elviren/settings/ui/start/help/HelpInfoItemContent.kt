/*
 * Renders the two help info rows, email and hotline, as Compose content and sends their taps back
 * to the hosting HelpComposeFragment. The fragment supplies string lookup and the email and phone
 * actions. The ComposeView supplies the context used to resolve the accent colour. Each call takes
 * one ItemModel and chooses the row layout by the item's concrete type.
 */
package com.elviren.settings.ui.start.help

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.GroupedItemCore
import com.elviren.baseui.views.compose.GroupedItemText
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleMediumRegular
import com.elviren.util.ui.getAppColorRes
import com.elviren.util.ui.rendererrecyclerviewadapter.ItemModel

/**
 * Both collaborators are fixed at construction, so every row rendered by one instance uses the
 * same fragment for actions and the same view context for theme lookup.
 */
class HelpInfoItemContent(
    private val fragment: HelpComposeFragment,
    private val composeView: ComposeView
) {
    /**
     * As an operator invoke, callers write content(item) inside a composition. The hotline row
     * puts the title on the left, the number in accent colour on the right and the grey subtitle
     * below. Tapping it passes the same number shown to callNumber.
     */
    @Composable
    operator fun invoke(item: ItemModel) {
        // The when has no else branch, so an ItemModel that is neither an EmailItem nor a Hotline
        // produces no UI at all.
        when (item) {
            is HelpViewModel.HelpSettingsInfoTextItem.EmailItem ->
                GroupedItemText(
                    text = fragment.getString(item.title),
                    subtitle = {
                        Text(
                            text = item.mailTo.to.toString(),
                            style = styleMediumRegular(
                                color = colorResource(
                                    id = getAppColorRes(
                                        context = composeView.context,
                                        colorAttr = R.attr.colorAccent
                                    )
                                )
                            )
                        )
                    }, onClick = {
                        with(item) {
                            // Inside with(item), mailTo means item.mailTo. The recipient, subject
                            // and body are each asserted non-null here, so an EmailItem needs all
                            // three set before it is tapped, although the subtitle shows only the
                            // recipient.
                            fragment.composeEmail(mailTo.to!!, mailTo.subject!!, mailTo.body!!)
                        }
                    }
                )
            is HelpViewModel.HelpSettingsInfoTextItem.Hotline ->
                GroupedItemCore(
                    right = {
                            Text(
                                text = item.hotlineTelephoneNumber,
                                style = styleMediumRegular(
                                    color = colorResource(
                                        id = getAppColorRes(
                                            context = composeView.context,
                                            colorAttr = R.attr.colorAccent
                                        )
                                    )
                                )
                            )
                        },
                    left = {
                            Text(
                                text = stringResource(id = item.title),
                                style = styleBigRegular()
                            )
                        },
                    below = {
                            Text(
                                text = fragment.getString(item.subtitle),
                                style = styleMediumRegular(
                                    color = colorResource(id = R.color.grey80),
                                    textAlign = TextAlign.Start
                                )
                            )
                        },
                    onClick = { fragment.callNumber(item.hotlineTelephoneNumber) }
                )
        }
    }
}
