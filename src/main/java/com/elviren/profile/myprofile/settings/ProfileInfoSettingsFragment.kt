/*
 * Shows and edits the user's profile settings: picture, names, phone number, gender and site
 * location, plus a Compose dialog for discarding changes. Data flows from the view model's
 * LiveData streams into the views through the observers registered in subscribeObservers. User
 * edits flow back into view model calls through validation listeners, image picker callbacks and
 * button clicks. onCreateView asks the view model to load the profile before inflating. Saving
 * shows a blocking overlay until a result arrives, and back presses go to the view model instead
 * of leaving the screen directly.
 */
package com.elviren.profile.myprofile.settings

import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.elviren.base_ui.R
import com.elviren.baseui.views.compose.GroupedItem
import com.elviren.baseui.views.compose.styleBigRegular
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.DistanceUnit
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.BottomSheetWithItemsManager
import com.elviren.baseui.views.Message
import com.elviren.baseui.views.compose.StyledTwoButtonDialog
import com.elviren.imagepicker.ImagePicker
import com.elviren.profile.databinding.FragmentProfileInfoSettingsBinding
import com.elviren.profile.model.GenderUI
import com.elviren.profile.model.ProfileInfoSettingsUI
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * A grouped row 58 dp high, with the text on the left and a small right chevron on the right. The
 * whole row calls onClick, and the text also serves as the icon's content description.
 */
@Composable
private fun ProfileGroupedItemArrow(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit
) {
    GroupedItem(
        modifier = modifier.height(58.dp), left = {
            Text(text = text, style = styleBigRegular())
        }, right = {
            Icon(
                painter = painterResource(id = R.drawable.icon_chevron_right_small),
                contentDescription = text
            )
        }, onClick = onClick
    )
}

/**
 * Koin injects the image picker and the bottom sheet manager into this KoinComponent, and supplies
 * the view model through viewModel().
 */
class ProfileInfoSettingsFragment :
    BaseFragment<FragmentProfileInfoSettingsBinding>(com.elviren.profile.R.layout.fragment_profile_info_settings),
    KoinComponent {
    private val profileInfoSettingsViewModel: ProfileInfoSettingsViewModel by viewModel()
    private val imagePicker: ImagePicker by inject()
    private val bottomSheetManager: BottomSheetWithItemsManager by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The picker is set up with this fragment in onCreate, before any of the view's click
        // handlers can ask it to pick or take a photo.
        imagePicker.init(this)
    }

    override fun bindView(): (View) -> FragmentProfileInfoSettingsBinding =
        FragmentProfileInfoSettingsBinding::bind

    override fun subscribeObservers() {
        // Only Success fills the form; Loading and Error leave the fields as they are. A Success
        // must carry non-null data, because the !! throws otherwise.
        profileInfoSettingsViewModel.profileData.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) it.data!!.run {
                setProfilePicAndNames(this)
                // The phone helper takes the two fields it needs, while the other setters read the
                // whole UI model.
                setTelephonyData(telephoneNumber, isNumberVerified)
                setGender(this)
                setDistanceUnit(this)
                setSiteLocation(this)
            }
        }

        profileInfoSettingsViewModel.firstNameValidation.observe(viewLifecycleOwner) {
            // The first and last name fields receive the same four messages in the same order, so
            // change both lists together to keep the two fields consistent.
            binding.settingsFirstName.validateWithCheckMarkMultipleErrors(
                it,
                listOf(
                    getString(R.string.name_validation_first_error),
                    getString(R.string.name_validation_second_error),
                    getString(R.string.name_validation_third_error),
                    getString(R.string.name_validation_max_symbol_count)
                )
            )
        }

        profileInfoSettingsViewModel.lastNameValidation.observe(viewLifecycleOwner) {
            binding.settingsLastName.validateWithCheckMarkMultipleErrors(
                it,
                listOf(
                    getString(R.string.name_validation_first_error),
                    getString(R.string.name_validation_second_error),
                    getString(R.string.name_validation_third_error),
                    getString(R.string.name_validation_max_symbol_count)
                )
            )
        }
        // The nickname field gets only the maximum-length message, unlike the first and last name
        // fields.
        profileInfoSettingsViewModel.nickNameValidation.observe(viewLifecycleOwner) {
            binding.settingsNickName.validateWithCheckMark(
                it,
                getString(R.string.name_validation_max_symbol_count)
            )
        }

        // A successful deletion returns a picture and a name. These are shown and stored as the
        // temporary selection, just like a newly picked image. A failure shows the general error
        // message.
        profileInfoSettingsViewModel.deletePhoto.observeResource(viewLifecycleOwner) {
            if (it is Resource.Success) {
                it.data!!.run {
                    setAndSaveImage(picture, name)
                }
            }
            if (it is Resource.Error) {
                it.failure.run {
                    uiController().showMessage(Message.ErrorGeneral)
                }
            }
        }

        // Loading raises the blocking overlay. Error and Success both hide it again before they
        // show an error or navigate up, so each finished save clears the overlay.
        profileInfoSettingsViewModel.savedSettingsResult.observeEventResource(viewLifecycleOwner) {
            if (it is Resource.Error) {
                it.failure.run {
                    uiController().hideBlockingOverlay()
                    uiController().showMessage(Message.ErrorGeneral)
                }
            }

            if (it is Resource.Success) {
                it.data.run {
                    uiController().hideBlockingOverlay()
                    findNavController().navigateUp()
                }
            }

            if (it is Resource.Loading) {
                it.data.run {
                    uiController().showBlockingOverlay()
                }
            }
        }
    }

    private fun setSiteLocation(profileInfoSettingsUI: ProfileInfoSettingsUI) {
        // When site editing is unavailable, the location row is removed from the layout (GONE)
        // rather than only hidden, so it takes up no space.
        if (profileInfoSettingsUI.isSiteEditingAvailable) {
            binding.settingsLocation.visibility = View.VISIBLE
            binding.settingsLocation.setText(profileInfoSettingsUI.site.siteName)
        } else {
            binding.settingsLocation.visibility = View.GONE
        }
    }

    private fun setGender(profileInfoSettingsUI: ProfileInfoSettingsUI) {
        // The when is used as an expression, so it must cover every GenderUI value; a new value
        // without a branch here will not compile.
        val gender = when (profileInfoSettingsUI.gender) {
            GenderUI.Diverse -> R.string.diverse
            GenderUI.Female -> R.string.female
            GenderUI.Male -> R.string.male
            GenderUI.NoInput -> R.string.no_input
        }
        binding.settingsGender.setText(getString(gender))
    }

    // The resolved unit label is currently not used.
    private fun setDistanceUnit(profileInfoSettingsUI: ProfileInfoSettingsUI) {
        // The branch result is discarded, and no view is updated.
        when (profileInfoSettingsUI.distanceUnit) {
            DistanceUnit.Imperial -> R.string.miles
            DistanceUnit.Metric -> R.string.kilometers
        }
    }

    private fun setProfilePicAndNames(profileInfoSettingsUI: ProfileInfoSettingsUI) {
        // The full name is passed together with the picture URL. The first, last and nick names
        // then fill their separate fields.
        binding.profileSettingsPicture.loadImage(
            profileInfoSettingsUI.name.fullName,
            profileInfoSettingsUI.profilePictureURL
        )
        binding.settingsFirstName.setText(profileInfoSettingsUI.name.firstName)
        binding.settingsLastName.setText(profileInfoSettingsUI.name.lastName)
        binding.settingsNickName.setText(profileInfoSettingsUI.name.nickName)
    }

    private fun setTelephonyData(
        telephoneNumber: String?,
        numberVerified: Boolean
    ) {
        // A null number becomes an empty string. Exactly one of the two badges is visible. The
        // verified badge is an included layout, so its visibility is set on its root.
        binding.settingsTelephoneNum.setText(telephoneNumber.orEmpty())
        if (numberVerified) {
            binding.verifiedBadgeLayoutPhoneSettings.root.visibility = View.VISIBLE
            binding.notVerifiedBadgeLayoutPhoneSettings.visibility = View.GONE
        } else {
            binding.verifiedBadgeLayoutPhoneSettings.root.visibility = View.GONE
            binding.notVerifiedBadgeLayoutPhoneSettings.visibility = View.VISIBLE
        }
    }

    private fun addOnBackPressedListener() {
        // The callback is tied to viewLifecycleOwner, so the dispatcher removes it when the view
        // is destroyed. It is enabled from the start, which replaces the default back behaviour
        // with requestToGoBack.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    profileInfoSettingsViewModel.requestToGoBack()
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The toolbar shows a back arrow and the logo but no title, and the bottom bar is hidden
        // while this screen is open.
        uiController().apply {
            showToolbar(
                showTitle = false,
                showBackArrow = true,
                showLogo = true
            )
            hideBottomBar()
        }

        addOnBackPressedListener()

        binding.dialog.apply {
            // The composition is disposed together with the fragment's view lifecycle, not with
            // the window, so it does not outlive the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                val dialogState =
                    profileInfoSettingsViewModel.shouldDisplayDataLossDialog.observeAsState()
                // The dialog appears only when getContentIfNotHandled returns true; a null state,
                // a false value or a null result shows nothing. Dismiss and cancel both call
                // onDialogDismiss, while confirm calls onResetChanges.
                dialogState.value?.getContentIfNotHandled()?.let { showDialog ->
                    if (showDialog)
                        StyledTwoButtonDialog(
                            onDismiss = profileInfoSettingsViewModel::onDialogDismiss,
                            title = stringResource(id = R.string.delete_changes),
                            primaryButtonText = stringResource(id = R.string.confirm2),
                            primaryButtonOnClick = profileInfoSettingsViewModel::onResetChanges,
                            secondaryButtonText = stringResource(id = R.string.cancel),
                            secondaryButtonOnClick = profileInfoSettingsViewModel::onDialogDismiss
                        ) {}
                }
            }
        }

        binding.settingsTelephoneNum.setOnClickListener {
            findNavController().navigate(
                ProfileInfoSettingsFragmentDirections.actionProfileInfoSettingsFragmentToAddTelephoneNumberFragment()
            )
        }

        // The bottom sheet offers gallery, camera and delete. Both picker paths pass the same 1f,
        // 1f arguments and handle the result alike: the left branch of fold shows an error, and
        // the right branch shows the URI and stores it as a string.
        binding.uploadProfilePic.setOnClickListener {
            bottomSheetManager.showPickDeleteImageBottomSheet(
                requireContext(),
                onGallerySelected = {
                    imagePicker.pickFromGallery(this, 1f, 1f) {
                        it.fold(
                            { uiController().showMessage(Message.Error()) },
                            { uri -> setAndSaveImage(uri.toString()) }
                        )
                    }
                },
                onCameraSelected = {
                    imagePicker.takePhoto(this, 1f, 1f) {
                        it.fold(
                            { uiController().showMessage(Message.Error()) },
                            { uri -> setAndSaveImage(uri.toString()) }
                        )
                    }
                },
                onDeleteSelected = { profileInfoSettingsViewModel.deletePhoto() }
            )
        }

        // Saving starts in the view model; the overlay and navigation follow from the
        // savedSettingsResult observer.
        binding.settingsSaveBtn.setOnClickListener {
            profileInfoSettingsViewModel.saveProfileInfo()
        }

        // Each name field forwards its text through its validation listener to the matching view
        // model setter.
        binding.settingsFirstName.setOnValidationListener {
            profileInfoSettingsViewModel.setFirstName(it)
        }

        binding.settingsLastName.setOnValidationListener {
            profileInfoSettingsViewModel.setLastName(it)
        }

        binding.settingsNickName.setOnValidationListener {
            profileInfoSettingsViewModel.setNickName(it)
        }

        // Gender, location and phone each open their own screen through a NavDirections factory,
        // without passing arguments.
        binding.settingsGender.setOnClickListener {
            findNavController().navigate(
                ProfileInfoSettingsFragmentDirections.actionProfileInfoSettingsFragmentToGenderSettingsFragment()
            )
        }

        binding.settingsLocation.setOnClickListener {
            findNavController().navigate(
                ProfileInfoSettingsFragmentDirections.actionProfileInfoSettingsFragmentToCompanyLocationsSettingsFragment()
            )
        }
    }

    /**
     * This overload is used for the deletion result and passes the returned name along with the
     * URL. The single-argument overload handles picked URIs. Both store the URL as the temporary
     * selection in the view model.
     */
    private fun setAndSaveImage(
        url: String,
        name: String
    ) {
        binding.profileSettingsPicture.loadImage(name, url)
        profileInfoSettingsViewModel.saveTemporarySelectedPicture(url)
    }

    private fun setAndSaveImage(
        url: String
    ) {
        binding.profileSettingsPicture.loadImage(url)
        profileInfoSettingsViewModel.saveTemporarySelectedPicture(url)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The profile load is requested before super inflates the layout, so the request is
        // already under way when the observers attach.
        profileInfoSettingsViewModel.getProfileInfo()
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The about-you row is found by id on the inflated view. If the view or the id is missing,
        // the safe calls skip the setup and the view is still returned.
        val aboutYouButton =
            view?.findViewById<ComposeView>(com.elviren.profile.R.id.about_me_btn)
        aboutYouButton?.apply {
            visibility = View.VISIBLE
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ProfileGroupedItemArrow(
                    text = stringResource(id = R.string.about_you_lbl_txt),
                    onClick = {
                        profileInfoSettingsViewModel.onAboutYouClicked()
                    }
                )
            }
        }
        return view
    }

    /**
     * The title is read from resources each time it is accessed.
     */
    override val title: String get() = getString(R.string.my_profile)
}
