/*
 * Checks whether the phone step of first steps moves on, for three TelephoneNumberStatus values.
 * For each status, movesOn builds a new view model over a TelephonyRepository that returns that
 * status. It runs the check, idles the main looper once, and reports the data of the first Success
 * event. A missing number and an unverified number both keep the user on the step, and only a
 * verified number moves on.
 */
package com.elviren.firststeps

import android.os.Looper
import com.elviren.base_ui.Resource
import com.elviren.basedomain.fake
import com.elviren.basedomain.model.TelephoneNumberStatus
import com.elviren.basedomain.repository.TelephonyRepository
import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.firststeps.CheckIfTelephoneNumberPresentAndVerified
import com.elviren.firststeps.addphone.AddTelephoneNumberViewModel
import com.elviren.testhelpermodule.test.TestContextProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The phone step of the first steps moves on only once a verified number is on file. */
@RunWith(RobolectricTestRunner::class)
class AddTelephoneNumberViewModelTest {

    /**
     * Returns null when no Success event has arrived after the single idle pass, for example when
     * the event is an error.
     */
    private fun movesOn(status: TelephoneNumberStatus): Boolean? {
        val repository = fake<TelephonyRepository>("getTelephoneNumberWithVerifiedStatus" to { _ -> status.right() })
        val viewModel = AddTelephoneNumberViewModel(TestContextProvider(), CheckIfTelephoneNumberPresentAndVerified(repository))
        var result: Boolean? = null
        // getContentIfNotHandled consumes the event, so result is set at most once from it.
        viewModel.shouldNavigateFurther.observeForever { event ->
            (event.getContentIfNotHandled() as? Resource.Success)?.let { result = it.data }
        }
        viewModel.checkIfTelephoneNumberPresent()
        // There is only one idle pass. If the check's event is not posted by then, result stays
        // null and the assertion fails.
        shadowOf(Looper.getMainLooper()).idle()
        return result
    }

    @Test
    fun `a missing or unverified number keeps the user on the phone step`() {
        // The first two statuses keep the user on the step, and only the verified number gives
        // true.
        assertEquals(false, movesOn(TelephoneNumberStatus("", false, emptyList())))
        assertEquals(false, movesOn(TelephoneNumberStatus("+4915100000", false, emptyList())))
        assertEquals(true, movesOn(TelephoneNumberStatus("+4915100000", true, emptyList())))
    }
}
