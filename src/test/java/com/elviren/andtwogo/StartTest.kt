/*
 * Robolectric tests of the running app's start-up. S1 reads the application directly. Every other
 * test drives an AppRun inside use, so it is closed when the test ends. Tests that need a
 * different backend answer set it through AppRun's prepare callback, as a health value or a store
 * minimum version. Several tests then walk through the login screen by clicking and typing into
 * view ids, then assert on the navigation destination, a container's visibility or the texts on
 * screen.
 */
package com.elviren.andtwogo

import android.app.NotificationManager
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import androidx.test.core.app.ApplicationProvider
import com.elviren.base_ui.R
import com.elviren.navigation.Navigator
import de.talvario.sdk.android.SignInStore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The start: TwoGoApp's wiring, the splash's choice, links and the shell's notices (S1-S3, S5). */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Test
    fun `S1 start-up wires the modules and creates the notification channel`() {
        val app = ApplicationProvider.getApplicationContext<TwoGoApp>()
        // GlobalContext.get() throws unless Koin has been started, and getOrNull is null unless a
        // Navigator is declared, so this line checks both.
        assertNotNull(GlobalContext.get().getOrNull<Navigator>())
        val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // getNotificationChannel returns null for an id that was never created.
        assertNotNull(notifications.getNotificationChannel("twogo"))
    }

    @Test
    fun `S2 splash leads to the login-register start without a stored sign-in`() = AppRun().use { app ->
        assertTrue(app.waitForScreen(R.id.loginRegisterStart))
        assertTrue(app.waitForText("No account yet?"))
    }

    @Test
    fun `S3 a link opens its screen`() = AppRun("twogo://forgotpassword").use { app ->
        assertTrue(app.waitForScreen(R.id.forgotPasswordFragment))
    }

    @Test
    fun `S5 planned maintenance shows the maintenance screen`() =
        AppRun(prepare = { it.health = "planned_maintenance" }).use { app ->
            app.waitForScreen(R.id.loginRegisterStart)
            // The first click, on the start screen, opens the login screen; the same id is clicked
            // again below to submit the form.
            app.click(R.id.login_button)
            app.waitForScreen(R.id.loginFragment)
            app.type(R.id.text_input_layout_login_email, "someone@example.com")
            app.type(R.id.text_input_layout_login_password, "secret123")
            app.click(R.id.login_button)
            // Passing the screen texts as the message means a failure shows what was on screen
            // instead of the expected text.
            assertTrue(app.texts().toString(), app.waitForText("Retry"))
            assertTrue(app.texts().toString(), "Under maintenance" in app.texts())
        }

    @Test
    fun `S5 an app older than the backend serves shows the update banner`() =
        AppRun(prepare = { it.store.minimumAppVersion = "999" }).use { app ->
            val email = "user-${UUID.randomUUID()}@example.com"
            // The account is added with the same password that is typed below, so the login itself
            // succeeds. What the test checks is what follows it.
            SignInStore.add(email).apply {
                password = "secret123"
                customFields["twogoRegistrationCompleted"] = "true"
            }
            app.waitForScreen(R.id.loginRegisterStart)
            app.click(R.id.login_button)
            app.waitForScreen(R.id.loginFragment)
            app.type(R.id.text_input_layout_login_email, email)
            app.type(R.id.text_input_layout_login_password, "secret123")
            app.click(R.id.login_button)
            // With minimumAppVersion "999" on the backend store, the test expects the
            // deprecated-version container to turn visible after login.
            assertTrue(app.waitFor { app.activity.requireViewById<View>(R.id.deprecated_app_version_container).visibility == View.VISIBLE })
        }

    @Test
    fun `S5 losing the network shows the offline notice`() = AppRun().use { app ->
        app.waitForScreen(R.id.loginRegisterStart)
        val connectivity = app.activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Each registered network callback is told that the active network is lost, as the
        // platform would do on disconnect.
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        assertTrue(app.waitFor { app.activity.requireViewById<View>(R.id.no_internet_container_toast).visibility == View.VISIBLE })
        assertTrue(app.texts().contains("No internet connection"))
    }

    @Test
    fun `S2 after registering and logging in, the next start goes where the splash check says`() =
        AppRun().use { app ->
            app.signUpAndLogIn()
            // The id of the current destination's parent graph marks the flow that the login led
            // to; after the restart, the splash must reach the same flow.
            val flow = app.navController.currentDestination?.parent?.id
            app.restart()
            assertTrue(app.waitFor { app.navController.currentDestination?.parent?.id == flow })
        }

    /** Registers an account in the sign-in stand-in and logs in with it through the login screen. */
    private fun AppRun.signUpAndLogIn() {
        logInNewAccount()
        // Login has finished once the destination's parent graph is no longer the login-register
        // flow.
        assertTrue(waitFor { navController.currentDestination?.parent?.id != R.id.loginregister_flow })
    }
}
