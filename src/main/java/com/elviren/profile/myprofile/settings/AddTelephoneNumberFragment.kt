/*
 * Lets the user view, replace, delete and submit a telephone number for verification. onCreateView
 * asks the view model for the stored number, and subscribeObservers reacts to four view-model
 * streams: the loaded number, deletion, submission, and per-input validation. The verify button's
 * look and clickability are switched by enableVerifyButton and disableVerifyButton, first from the
 * loaded data and then from each validation result. Deletion is confirmed in a Compose dialog
 * driven by the showDialog state, and a successful submit moves on to the verification screen.
 */
package com.elviren.profile.myprofile.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.basedomain.failure.Failure
import com.elviren.basedomain.model.core.Success
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.ButtonStyleNew
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.navigation.navigateSafe
import com.elviren.profile.databinding.FragmentAddTelephoneNumberBinding
import com.elviren.util.misc.KeyboardManager
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class AddTelephoneNumberFragment : BaseFragment<FragmentAddTelephoneNumberBinding>(
    com.elviren.profile.R.layout.fragment_add_telephone_number
) {

    private val keyboardManager: KeyboardManager by inject()

    val addTelephoneNumberViewModel by viewModel<AddTelephoneNumberViewModel>()

    override val title: String
        get() = getString(R.string.telephone_number)

    override fun bindView(): (View) -> FragmentAddTelephoneNumberBinding =
        FragmentAddTelephoneNumberBinding::bind

    /**
     * Compose state read inside the dialog's setContent block, so writing it from the delete label
     * or from the dialog's buttons recomposes and shows or hides the dialog.
     */
    var showDialog by mutableStateOf(false)

    override fun subscribeObservers() {
        addTelephoneNumberViewModel.addTelephoneNumber.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                (it.data!!).run {
                    // Sets only the initial button state from the loaded data; later validation
                    // results switch it again.
                    if (shouldEnableVerify) {
                        enableVerifyButton()
                    } else {
                        disableVerifyButton()
                    }

                    binding.numberInput.setText(telephoneNumber)
                    // Every input change reported by this listener goes to validateNumber, and the
                    // verdict comes back through preemptiveVerificationResult.
                    binding.numberInput.setOnValidationListener {
                        addTelephoneNumberViewModel.validateNumber(it)
                    }

                    // The delete link only makes sense for an existing number, so an empty loaded
                    // number hides it.
                    binding.deleteTelephoneLblTxt.visibility = if (telephoneNumber.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }
            // Without the stored number the screen has nothing to edit, so any load failure shows
            // a general error and leaves the screen.
            if (it is Resource.Error) {
                when (it.failure) {

                    else -> uiController().showMessage(com.elviren.baseui.views.Message.ErrorGeneral)
                }

                findNavController().navigateUp()
                disableVerifyButton()
            }
        }

        addTelephoneNumberViewModel.deleteTelephoneNumber.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                // The field's listeners are dropped before it is cleared and the validation
                // listener is attached again, so the field ends empty with validation still wired
                // up.
                binding.numberInput.removeListeners()
                binding.numberInput.setText("")
                binding.numberInput.setOnValidationListener {
                    addTelephoneNumberViewModel.validateNumber(it)
                }
                binding.deleteTelephoneLblTxt.visibility = View.GONE

            }
            if (it is Resource.Error) {
                when (it.failure) {


                    else -> uiController().showMessage(com.elviren.baseui.views.Message.ErrorGeneral)

                }

            }
        }

        // Loading raises a blocking overlay that both Success and Error take down, so the user
        // cannot submit twice while a request is running.
        addTelephoneNumberViewModel.setTelephoneNumberResult.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                uiController().hideBlockingOverlay()
                findNavController().navigateSafe(
                    AddTelephoneNumberFragmentDirections.actionAddTelephoneNumberFragmentToVerifyTelephoneNumberFragment()
                )
            }
            if (it is Resource.Error) {
                uiController().hideBlockingOverlay()
                when (it.failure) {
                    // A number that is already verified needs no further steps, so this failure
                    // returns to the previous screen instead of showing an error.
                    Failure.SettingsFailure.NumberAlreadyVerified -> findNavController().navigateUp()

                    else -> uiController().showMessage(
                        com.elviren.baseui.views.Message.Error(
                            getString(
                                R.string.telephone_number_error
                            )
                        )
                    )

                }

            }
            if (it is Resource.Loading) {
                uiController().showBlockingOverlay()
            }
        }
        addTelephoneNumberViewModel.preemptiveVerificationResult.observe(
            viewLifecycleOwner
        ) {
            // Compared with true so that a null value counts as invalid; a valid number clears the
            // field's error by passing an empty message.
            if (it == true) {
                binding.numberInput.validate(true, "")
                enableVerifyButton()
            } else {
                binding.numberInput.validate(false, getString(R.string.telephone_number_error))
                disableVerifyButton()
            }
        }
    }

    /**
     * The button stays enabled and is only made clickable again; alpha 1 versus 0.5 is the visible
     * cue for the two states.
     */
    private fun enableVerifyButton() {
        binding.verifyNumberBtn.isClickable = true
        binding.verifyNumberBtn.alpha = 1f
        binding.verifyNumberBtn.setText(getString(R.string.verify))
        binding.receiveSmsInstructions.visibility = View.VISIBLE
    }

    private fun disableVerifyButton() {
        binding.verifyNumberBtn.alpha = 0.5f
        binding.verifyNumberBtn.isClickable = false
        binding.verifyNumberBtn.setText(getString(R.string.verified2))
        binding.receiveSmsInstructions.visibility = View.GONE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Requested each time the view is created, so the stored number reaches the field through
        // the addTelephoneNumber stream.
        addTelephoneNumberViewModel.getTelephoneData()
        return super.onCreateView(inflater, container, savedInstanceState)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        uiController().hideBottomBar()
        uiController().showToolbar(false, false, true, true)

        binding.dialog.apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            // The dialog exists only while showDialog is true; every button and dismissal resets
            // it, and only the delete button also calls onDeleteNumberPressed, whose outcome
            // arrives through deleteTelephoneNumber.
            setContent {
                if (showDialog) {
                    StyledTwoButtonDialog(
                        onDismiss = { showDialog = false },
                        title = stringResource(R.string.telephone_number_delete_dialog_title_txt),
                        primaryButtonStyle = ButtonStyleNew.Colored(colorResource(com.elviren.base_ui.R.color.colorError)),
                        primaryButtonText = stringResource(R.string.delete),
                        primaryButtonOnClick = {
                            showDialog = false; addTelephoneNumberViewModel.onDeleteNumberPressed()
                        }, secondaryButtonText = stringResource(id = R.string.cancel),
                        secondaryButtonOnClick = { showDialog = false }) {
                    }
                }
            }
        }

        binding.verifyNumberBtn.setOnClickListener {
            // Submits whatever the field holds at the moment of the tap; the outcome is handled by
            // the setTelephoneNumberResult observer.
            addTelephoneNumberViewModel.setTelephoneNumber(binding.numberInput.getText())
            keyboardManager.hideKeyboard(it)
        }
        // A tap only opens the confirmation dialog; nothing is deleted until its delete button is
        // pressed.
        binding.deleteTelephoneLblTxt.setOnClickListener { showDialog = true }
    }
}
