/*
 * Drives the screen where the user types a five-digit SMS code for a phone number. During
 * onCreateView it asks the view model for phone info. When that info arrives, the number is shown
 * and the resend button is wired. Results for sending and verifying the code become messages, plus
 * a blocking overlay while verifying. Each of the five EditTexts keeps only its newest input and
 * passes it to the view model's setter for that digit. Entering a digit moves focus forward, and a
 * backspace watcher moves it back.
 */
package com.elviren.profile.myprofile.settings

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.doOnLayout
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.profile.R
import com.elviren.base_ui.R as BaseUiR
import com.elviren.profile.databinding.FragmentVerifyTelephoneNumberBinding
import com.elviren.util.misc.KeyboardManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class VerifyTelephoneNumberFragment :
    BaseFragment<FragmentVerifyTelephoneNumberBinding>(R.layout.fragment_verify_telephone_number) {

    /**
     * Koin supplies it; this class observes its three result streams in subscribeObservers and
     * passes each digit to it through the setters.
     */
    private val verifyTelephoneNumberViewModel: VerifyTelephoneNumberViewModel by viewModel()
    private val keyboardManager: KeyboardManager by inject()

    override fun bindView(): (View) -> FragmentVerifyTelephoneNumberBinding = FragmentVerifyTelephoneNumberBinding::bind
    override val title: String get() = getString(BaseUiR.string.verify)

    override fun subscribeObservers() {

        verifyTelephoneNumberViewModel.sendVerificationSMSResult.observeResource(
            viewLifecycleOwner
        ) {
            if (it is Resource.Success) {
                it.data
                uiController().showMessage(Message.Information(getString(BaseUiR.string.sms_was_sent)))
            }

            if (it is Resource.Error) {
                // Only TooManySMSResends gets its own text; every other error falls back to the
                // general error message.
                if (it.failure is Failure.SettingsFailure.TooManySMSResends) {
                    uiController().showMessage(Message.Error(getString(BaseUiR.string.sms_not_sent_too_many_attempts)))
                } else {
                    uiController().showMessage(Message.ErrorGeneral)
                }
            }
        }

        verifyTelephoneNumberViewModel.telephonyInfo.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                val phoneNum = it.data

                binding.telephoneNumToVerify.setText(phoneNum!!)

                // The listener exists only after a successful phone lookup, so the resend button
                // does nothing before then. It resends to the same number shown in the field, and
                // each later Success replaces the listener.
                binding.noSmsResend.setOnClickListener { view ->
                    verifyTelephoneNumberViewModel.sendVerificationSMS(phoneNum)
                    keyboardManager.hideKeyboard(view)
                }

            }
        }

        verifyTelephoneNumberViewModel.verifySMSCodeResult.observeResource(viewLifecycleOwner) {

            if (it is Resource.Success) {
                it.data
                // Inclusive pop also removes addTelephoneNumberFragment, so the back stack returns
                // to whatever was below it.
                findNavController().popBackStack(R.id.addTelephoneNumberFragment, true)
                uiController().showMessage(
                    Message.Success(
                        getString(
                            BaseUiR.string.telephone_num_has_been_verified
                        )
                    )
                )
                uiController().hideBlockingOverlay()
            }

            if (it is Resource.Error) {
                val failure = it.failure
                // Hidden before the message so the user can fix the code; Loading below is what
                // shows it.
                uiController().hideBlockingOverlay()
                if (failure is Failure.SettingsFailure.InvalidSMSCode) {
                    uiController().showMessage(Message.Error(getString(BaseUiR.string.code_is_invalid)))
                } else {
                    uiController().showMessage(Message.ErrorGeneral)
                }
            }

            if (it is Resource.Loading) {
                // The overlay and the hidden keyboard block further digit input while verification
                // runs.
                uiController().showBlockingOverlay()
                keyboardManager.hideKeyboard(requireView())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Called before super creates the view, so the request starts early; its result reaches
        // the telephonyInfo observer.
        verifyTelephoneNumberViewModel.getPhoneInfo()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController().showToolbar()
        uiController().hideBottomBar()

        // doOnLayout waits until the field has been laid out, or runs at once if it already has,
        // so the keyboard targets a view that is on screen.
        binding.firstDigit.doOnLayout { keyboardManager.showSoftKeyboard(binding.firstDigit) }

        // Fields two to five each send backspace to the previous field; the first field has no
        // earlier field to move to.
        binding.secondDigit.addDeletePressedFocusNextFieldListener {
            binding.firstDigit.requestFocus()
        }
        binding.thirdDigit.addDeletePressedFocusNextFieldListener {
            binding.secondDigit.requestFocus()
        }
        binding.fourthDigit.addDeletePressedFocusNextFieldListener {
            binding.thirdDigit.requestFocus()
        }
        binding.fifthDigit.addDeletePressedFocusNextFieldListener {
            binding.fourthDigit.requestFocus()
        }

        // The text here is already cut to one input. An empty value (a deletion) is still stored
        // but keeps focus; otherwise focus moves to the next field.
        binding.firstDigit.addSingleInputTextWatcher { e ->
            verifyTelephoneNumberViewModel.setFirstDigit(e.toString())
            if (e.toString().isEmpty()) return@addSingleInputTextWatcher
            binding.secondDigit.requestFocus()
        }

        binding.firstDigit.addSingleInputTextWatcher { e ->
            verifyTelephoneNumberViewModel.setFirstDigit(e.toString())
            if (e.toString().isEmpty()) return@addSingleInputTextWatcher
            binding.secondDigit.requestFocus()
        }

        binding.secondDigit.addSingleInputTextWatcher { e ->
            verifyTelephoneNumberViewModel.setSecondDigit(e.toString())
            if (e.toString().isEmpty()) return@addSingleInputTextWatcher
            binding.thirdDigit.requestFocus()
        }

        binding.thirdDigit.addSingleInputTextWatcher { e ->
            verifyTelephoneNumberViewModel.setThirdDigit(e.toString())
            if (e.toString().isEmpty()) return@addSingleInputTextWatcher
            binding.fourthDigit.requestFocus()
        }

        binding.fourthDigit.addSingleInputTextWatcher { e ->
            verifyTelephoneNumberViewModel.setFourthDigit(e.toString())
            if (e.toString().isEmpty()) return@addSingleInputTextWatcher
            binding.fifthDigit.requestFocus()
        }

        binding.fifthDigit.addSingleInputTextWatcher { e ->
            verifyTelephoneNumberViewModel.setFifthDigit(e.toString())
            if (e.toString().isEmpty()) return@addSingleInputTextWatcher
            binding.fifthDigit.requestFocus()
        }
    }

    private fun EditText.addDeletePressedFocusNextFieldListener(onDeletePressed: () -> Unit) {
        this.addTextChangedListener(object : BackspaceTextWatcher() {
            // Empty because only length before and after matters; the abstract class leaves this
            // TextWatcher method unimplemented.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable, backSpace: Boolean) {
                if (backSpace) onDeletePressed()
            }
        })
    }

    private fun EditText.addSingleInputTextWatcher(onInput: (Editable) -> Unit) {
        this.addTextChangedListener(object : SingleInputTextWatcher(this) {
            override fun onTextInput(e: Editable, newText: String) {
                // Keeps only the inserted text, so typing "7" into a field holding "3" leaves "7",
                // and a deletion (count 0) leaves "". This watcher is detached during the replace,
                // but the field's other watchers, such as the backspace watcher, still see it.
                e.replace(0, e.length, newText)
                onInput(e)
            }
        })
    }

    abstract class BackspaceTextWatcher : TextWatcher {

        /**
         * Length before the most recent change; it starts at 0 and is overwritten on every change.
         */
        private var lastLength = 0

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            lastLength = s.length
        }

        // A text that did not grow is treated as a backspace press
        override fun afterTextChanged(s: Editable) {
            afterTextChanged(s, lastLength >= s.length)
        }

        /**
         * backSpace is true when the length did not grow. For example, 1 to 0 and 1 to 1 both
         * count, while 0 to 1 does not.
         */
        abstract fun afterTextChanged(s: Editable, backSpace: Boolean)
    }

    open class SingleInputTextWatcher(private val editText: EditText) : TextWatcher {
        /**
         * Text inserted by the latest change, set in onTextChanged and read in afterTextChanged.
         */
        private var newInput: String = ""
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Keeps only the inserted text. Typing "7" before "3" gives s = "73", start = 0 and
            // count = 1, so newInput = "7".
            newInput = s.toString().substring(start, start + count)
        }

        override fun afterTextChanged(e: Editable) {
            // Detached because onTextInput may edit e, which would fire this watcher again from
            // inside itself. Re-adding it afterwards keeps the next keystroke handled.
            editText.removeTextChangedListener(this)
            onTextInput(e, newInput)
            editText.addTextChangedListener(this)
        }

        /**
         * By default it does nothing and leaves e unchanged; subclasses override it to rewrite the
         * field.
         */
        open fun onTextInput(e: Editable, newText: String) {}
    }

}
