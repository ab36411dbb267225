/*
 * Exercises AssignCompanyFirstTimeViewModel, built by hand with a fake CompanyRepository whose
 * assignUserToCompany records each token and always answers with a ServerError, so every submit
 * fails. idleUntil drains the main looper for up to 300 rounds of 10 ms; unlike a failing wait, it
 * simply returns, and the assertions after it report any timeout.
 */
package com.elviren.siteassignment

import android.os.Looper
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.fake
import com.elviren.basedomain.left
import com.elviren.basedomain.repository.BrandingRepository
import com.elviren.basedomain.repository.CompanyRepository
import com.elviren.basedomain.usecase.settings.AssignUserToCompanySite
import com.elviren.basedomain.usecase.settings.ParseQRCode
import com.elviren.basedomain.usecase.siteassignment.SkipOrgAssignment
import com.elviren.baseui.views.compose.InputState
import com.elviren.navigation.Navigator
import com.elviren.siteassignment.ui.AssignCompanyFirstTimeViewModel
import com.elviren.testhelpermodule.test.TestContextProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The organisation code screen: what the field shows for typed, scanned and rejected codes. */
@RunWith(RobolectricTestRunner::class)
class AssignCompanyFirstTimeViewModelTest {
    /**
     * Every token passed to assignUserToCompany, in call order.
     */
    private val tokens = mutableListOf<String>()
    private val company = fake<CompanyRepository>("assignUserToCompany" to { args ->
        tokens.add(args[0] as String); Failure.ServerError("invalid token").left()
    })
    private val viewModel = AssignCompanyFirstTimeViewModel(
        TestContextProvider(), AssignUserToCompanySite(company, fake<BrandingRepository>()), Navigator(), ParseQRCode(),
        SkipOrgAssignment(company),
    )
    /**
     * The one error state expected for an empty, rejected or unreadable code.
     */
    private val invalid = InputState.Error(R.string.token_invalid_extended)

    private fun idleUntil(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun `an empty code is invalid and a rejected code shows the error`() {
        // Field validation is synchronous: empty text is invalid at once, and any non-empty text
        // is valid before submitting.
        viewModel.onTextChanged("")
        assertEquals(invalid, viewModel.inputFieldState.value)
        viewModel.onTextChanged("WRONG")
        assertEquals(InputState.Valid, viewModel.inputFieldState.value)

        // The fake answers with Left, so persistResult turns into an Error, the field turns
        // invalid, and "WRONG" is sent exactly once.
        viewModel.onSubmitClicked()
        idleUntil { viewModel.persistResult.value is Resource.Error }
        assertTrue(viewModel.persistResult.value is Resource.Error)
        assertEquals(invalid, viewModel.inputFieldState.value)
        assertEquals(listOf("WRONG"), tokens)
    }

    @Test
    fun `a scanned code fills in its token, an unreadable one is invalid`() {
        // ParseQRCode yields "ACME42" from this URL, which fills the field text and marks it
        // valid.
        viewModel.onQrCodeScanned("https://example.org/create/ACME42")
        idleUntil { viewModel.inputFieldTextState.value == "ACME42" }
        assertEquals("ACME42", viewModel.inputFieldTextState.value)
        assertEquals(InputState.Valid, viewModel.inputFieldState.value)

        // An unreadable scan marks the field invalid but leaves the earlier text "ACME42" in
        // place.
        viewModel.onQrCodeScanned("no code here")
        idleUntil { viewModel.inputFieldState.value == invalid }
        assertEquals(invalid, viewModel.inputFieldState.value)
        assertEquals("ACME42", viewModel.inputFieldTextState.value)
    }
}
