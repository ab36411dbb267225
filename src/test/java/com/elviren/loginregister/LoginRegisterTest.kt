/*
 * Drives the login and registration screens of the running app through AppRun, with accounts
 * written straight into SignInStore. account() creates a store entry for this test's random
 * address, openLogin() goes from the start screen to the login form, and logIn() fills that form
 * and submits it. Each test then waits for the destination or text the app should reach.
 * Verification codes are read back from what SignInStore logs under the TalvarioNative tag, and
 * reset values come from startReset; both are then fed in as deep links or to verify().
 */
package com.elviren.loginregister

import com.elviren.andtwogo.AppRun
import com.elviren.base_ui.R
import de.talvario.sdk.android.SignInStore
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Login and register through the sign-in stand-in (L1-L7). */
@RunWith(RobolectricTestRunner::class)
class LoginRegisterTest {

    /**
     * A fresh random address for each test instance, so every account a test creates is new to
     * SignInStore.
     */
    private val email = "user-${UUID.randomUUID()}@example.com"

    /**
     * Sets the password and name on the entry that SignInStore.add returns, and gives back that
     * same entry.
     */
    private fun account(password: String) = SignInStore.add(email).also {
        it.password = password
        it.givenName = "Ann"
        it.familyName = "Lee"
    }

    private fun AppRun.openLogin() {
        waitForScreen(R.id.loginRegisterStart)
        click(R.id.login_button)
        // Asserting here makes a caller fail at the step that did not reach the login form, not
        // later.
        assertTrue(waitForScreen(R.id.loginFragment))
    }

    private fun AppRun.logIn(password: String) {
        type(R.id.text_input_layout_login_email, email)
        type(R.id.text_input_layout_login_password, password)
        click(R.id.login_button)
    }

    @Test
    fun `L1 the start screen leads to login and to register`() = AppRun().use { app ->
        app.openLogin()
        // Going back from login returns to the start screen, whose register button is waited for
        // before it is clicked.
        app.navController.popBackStack()
        app.waitFor { app.activity.findViewById<android.view.View?>(R.id.register_button) != null }
        app.click(R.id.register_button)
        assertTrue(app.waitForScreen(R.id.registerFragment))
    }

    @Test
    fun `L2 logging in leads to the flow the login chooses`() = AppRun().use { app ->
        account("secret123")
        app.openLogin()
        app.logIn("secret123")
        // Any of the three flows is accepted; which one follows is left to the app and the
        // account's state.
        assertTrue(app.waitFor { app.navController.currentDestination?.parent?.id in
            setOf(R.id.firststeps_flow, R.id.siteassignment_flow, R.id.home_flow) })
    }

    @Test
    fun `L2 a wrong password shows the app's error`() = AppRun().use { app ->
        account("secret123")
        app.openLogin()
        app.logIn("wrong-password")
        assertTrue(app.waitForText(app.activity.getString(R.string.invalid_email_or_password)))
        // After the failed attempt the app stays on the login screen.
        assertEquals(R.id.loginFragment, app.navController.currentDestination?.id)
    }

    /** Registers Ann Lee from the start screen's Register, up to the verification screen. */
    private fun AppRun.register() {
        waitForScreen(R.id.loginRegisterStart)
        click(R.id.register_button)
        waitForScreen(R.id.registerFragment)
        type(R.id.text_input_layout_register_firstname, "Ann")
        type(R.id.text_input_layout_register_lastname, "Lee")
        type(R.id.text_input_layout_register_email, email)
        type(R.id.text_input_layout_register_password, "Secret123!")
        click(R.id.register_button)
        // Only the arrival at the verification screen is asserted here; callers check the account
        // itself.
        assertTrue(waitForScreen(R.id.registrationCompleteFragment))
    }

    @Test
    fun `L4 registering creates the account and shows the verification screen, L3 resends the mail`() =
        AppRun().use { app ->
            app.register()
            assertNotNull(SignInStore.byEmail(email))
            app.click(R.id.resend_verification_mail_btn)
            assertTrue(app.waitForText(app.activity.getString(R.string.email_has_been_sent)))
        }

    /** The verification links the sign-in stand-in has mailed so far. */
    private fun verificationLinks() = ShadowLog.getLogsForTag("TalvarioNative")
        .filter { it.msg.startsWith("Verification mail for $email") }.map { it.msg.substringAfter("code=") }

    @Test
    fun `L3 an account logging in before its e-mail is verified is offered the mail again, and after verifying reaches first steps`() =
        AppRun().use { app ->
            app.register()
            // Registering sends exactly one verification mail.
            assertEquals(1, verificationLinks().size)

            // After a restart the unverified account logs in again; the app returns it to the
            // verification screen, shows its address and sends a second mail by itself, and the
            // resend button makes a third.
            app.restart()
            app.openLogin()
            app.logIn("Secret123!")
            assertTrue(app.waitForScreen(R.id.registrationCompleteFragment))
            assertTrue(app.waitForText(email))
            assertTrue(app.waitFor { verificationLinks().size == 2 })
            app.click(R.id.resend_verification_mail_btn)
            assertTrue(app.waitForText(app.activity.getString(R.string.email_has_been_sent)))
            assertEquals(3, verificationLinks().size)

            // verify() takes the code that follows "code=" in the newest mail; once it returns
            // true, the next login reaches the welcome screen.
            assertTrue(SignInStore.verify(verificationLinks().last()))
            app.restart()
            app.openLogin()
            app.logIn("Secret123!")
            assertTrue(app.waitForScreen(R.id.welcomeFragment))
        }

    @Test
    fun `L5 the account verified link leads on to the login`() = AppRun("twogo://account/verified").use { app ->
        assertTrue(app.waitForScreen(R.id.accountVerificaitonSuccessFragment))
        // The login button on the success screen leads back to the start screen, not straight into
        // the login form.
        app.click(R.id.login_now_btn)
        assertTrue(app.waitForScreen(R.id.loginRegisterStart))
    }

    @Test
    fun `L6 forgot password sends the reset mail`() = AppRun("twogo://forgotpassword").use { app ->
        account("secret123")
        // The deep link opens the forgot-password form directly; the account has to exist so a
        // reset can start.
        app.waitForScreen(R.id.forgotPasswordFragment)
        app.type(R.id.text_input_layout_forgot_password_email, email)
        app.click(R.id.forgot_password_button)
        assertTrue(app.waitForScreen(R.id.passwordResetInitiatedFragment))
    }

    @Test
    fun `L7 the new password link sets the password`() {
        // startReset returns the two values that the new-password link carries as its exchangeId
        // and rprq query parameters.
        val (exchangeId, rprq) = SignInStore.startReset(account("secret123"))
        AppRun("twogo://newpassword?exchangeId=$exchangeId&rprq=$rprq").use { app ->
            assertTrue(app.waitForScreen(R.id.newPasswordFragment))
            app.type(R.id.text_input_layout_new_password, "Newer456!")
            app.click(R.id.forgot__new_passwordpassword_button)
            assertTrue(app.waitForScreen(R.id.newPasswordSuccessFragment))
            // The stored password changes only through the app's submission on the new-password
            // screen.
            assertEquals("Newer456!", SignInStore.byEmail(email).password)
        }
    }
}
