/*
 * Builds a maintenance screen in Compose: a Lottie illustration, title and body texts, a retry
 * button, and contact links at the bottom. Pressing retry calls onRetry and disables the button,
 * which makes a countdown row appear with a circular progress indicator and a formatted time left.
 * That row runs one coroutine effect that fills the progress over RETRY_SECONDS and counts down by
 * one each second, then turns the button back on. The shared isButtonEnabled state both gates the
 * button and decides whether the countdown row is in composition.
 */
package com.elviren.baseui.views

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.ComposeButton
import com.elviren.baseui.views.compose.accentColor20OrDefault
import com.elviren.baseui.views.compose.accentColorOrDefault
import com.elviren.baseui.views.compose.clickableWithoutTheme
import com.elviren.baseui.views.compose.lottieWithAppColors
import com.elviren.baseui.views.compose.styleBigRegular
import com.elviren.baseui.views.compose.styleHeadline2
import com.elviren.baseui.views.compose.styleMediumMedium
import com.elviren.baseui.views.compose.styleMediumRegular

import java.time.Duration
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Sets both the countdown start value and the progress animation length, so the ring fills exactly
 * as the counter reaches zero.
 */
private const val RETRY_SECONDS = 10L

@Composable
fun MaintenanceScreenView(
    modifier: Modifier = Modifier,
    email: String,
    onEmailClicked: () -> Unit,
    onTelephoneClicked: () -> Unit,
    onRetry: () -> Unit
) {
    Column(
        modifier = modifier
            .background(colorResource(R.color.white))
            .padding(16.dp)
            .clickable(false, onClick = {}),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The composition loads asynchronously, so LottieAnimation draws nothing until it is
            // ready.
            val illustration by rememberLottieComposition(
                LottieCompositionSpec.RawRes(R.raw.error_maintenace)

            )
            val lottieDynamicProperties = lottieWithAppColors()
            LottieAnimation(
                composition = illustration,
                modifier = Modifier
                    .size(200.dp)
                    .padding(24.dp),
                dynamicProperties = lottieDynamicProperties
            )

            Text(
                text = stringResource(R.string.maitenance_screen_title),
                style = styleHeadline2()
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.maitenance_screen_body),
                textAlign = TextAlign.Center,
                style = styleBigRegular()
            )

            Spacer(modifier = Modifier.height(16.dp))

            Text(
                text = stringResource(R.string.maintenance_screen_body_2),
                textAlign = TextAlign.Center,
                style = styleBigRegular()
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Remembered across recompositions; false means a retry is cooling down and the
            // countdown row below is shown.
            var isButtonEnabled by remember {
                mutableStateOf(true)
            }
            ComposeButton(
                buttonStyle = ButtonStyleNew.Outlined,
                isEnabled = isButtonEnabled,
                buttonText = stringResource(R.string.maitenance_screen_btn_title)
            ) {
                // Disabled before onRetry is called, so a second tap cannot trigger another retry
                // during the same cooldown.
                isButtonEnabled = false
                onRetry()
            }

            if (!isButtonEnabled) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = stringResource(R.string.maintenance_screen_retry_lbl),
                    style = styleMediumRegular()
                )
                Spacer(modifier = Modifier.height(8.dp))

                Row(
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Both values are remembered inside the if block, so they are discarded when
                    // the button is re-enabled, and the next retry starts again from 0 progress
                    // and RETRY_SECONDS.
                    val progress = remember { Animatable(0f) }
                    var timeLeft by remember {
                        mutableLongStateOf(RETRY_SECONDS)
                    }

                    // Keyed on Unit, so it runs once each time the countdown row enters
                    // composition. The child launch lets the progress animation run alongside the
                    // loop, and the loop does not wait for it. With RETRY_SECONDS = 10, the loop
                    // waits ten times for one second each, going from 10 down to 0. It then
                    // re-enables the button, which removes this row and cancels the effect.
                    LaunchedEffect(Unit) {
                        launch {
                            progress.animateTo(
                                targetValue = 1f,
                                animationSpec = tween(durationMillis = TimeUnit.SECONDS.toMillis(RETRY_SECONDS).toInt())
                            )
                        }
                        while (timeLeft > 0) {
                            delay(1.toDuration(DurationUnit.SECONDS))
                            timeLeft--
                        }
                        isButtonEnabled = true
                    }


                    // The filled arc uses the lighter accent variant and the unfilled track uses
                    // the full accent color.
                    CircularProgressIndicator(
                        modifier = Modifier.size(16.dp),
                        progress = progress.value,
                        color = accentColor20OrDefault(),
                        backgroundColor = accentColorOrDefault(),
                        strokeWidth = 2.dp
                    )

                    Spacer(modifier = Modifier.width(4.dp))

                    Text(
                        text = secondsFormatted(timeLeft),
                        color = accentColorOrDefault(),
                        style = styleMediumMedium()
                    )
                }
            }
        }

        // The weight takes up the free height and pushes the contact column to the bottom, as long
        // as the outer Column is given a bounded height.
        Spacer(Modifier.weight(1f))

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = email,
                modifier = Modifier.clickableWithoutTheme(onClick = onEmailClicked),
                color = accentColorOrDefault(),
                style = styleMediumRegular()
            )
            // heightIn with only a minimum guarantees at least this gap between the two contact
            // links.
            Spacer(modifier = Modifier.heightIn(min = 16.dp))
            Text(
                text = stringResource(R.string.hotline_number_lbl).uppercase(),
                modifier = Modifier.clickableWithoutTheme(onClick = onTelephoneClicked),
                color = accentColorOrDefault(),
                style = styleMediumRegular()
            )
            Spacer(modifier = Modifier.heightIn(min = 32.dp))
        }
    }
}

/**
 * Shows mm:ss, or hh:mm:ss once a full hour is reached. For example, 75 gives hours 0, minutes
 * part 1 and 75 % 60 = 15, so the result is "01:15". For 3725 it gives hours 1, minutes 2 and
 * seconds 5, so the result is "01:02:05". If either duration call throws, runCatching falls back
 * to 0 for that part.
 */
@Composable
private fun secondsFormatted(seconds: Long): String {
    val duration = Duration.ofSeconds(seconds)
    val hours = runCatching {
        duration.toHours()
    }.getOrDefault(0)
    val minutes = runCatching {
        duration.toMinutesPart()
    }.getOrDefault(0)

    return if (hours == 0L) {
        String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds % 60)
    } else {
        String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds % 60)
    }
}

/**
 * Renders the screen with no-op callbacks so the layout can be checked in the previews of each
 * theme.
 */
@MultiThemedPreview
@Composable
private fun MaitenanceScreenPreview() {
    MaintenanceScreenView(
        email = "info@maintenance.example",
        onEmailClicked = { },
        onTelephoneClicked = { },
        onRetry = { }
    )
}
