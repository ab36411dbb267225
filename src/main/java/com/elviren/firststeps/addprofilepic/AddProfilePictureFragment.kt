/*
 * Lets the user add a square profile picture during first steps, or skip to the ready screen. The
 * add button opens a bottom sheet offering gallery or camera. The image picker returns an Either,
 * and a successful result's value is passed as a string to the view model for upload. The upload
 * result is observed as a resource: Loading shows a blocking overlay, Success hides it and
 * navigates on, and Error hides it and shows a general error. The picker is initialised with this
 * fragment while the view is being created, before either button can be tapped.
 */
package com.elviren.firststeps.addprofilepic

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.onFailure
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.BottomSheetWithItemsManager
import com.elviren.baseui.views.Message
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.R
import com.elviren.firststeps.databinding.FragmentAddProfilePicBinding
import com.elviren.imagepicker.ImagePicker
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject

class AddProfilePictureFragment :
    BaseFirstStepsFragment<FragmentAddProfilePicBinding>(R.layout.fragment_add_profile_pic) {

    override fun bindView(): (View) -> FragmentAddProfilePicBinding = FragmentAddProfilePicBinding::bind

    private val bottomSheetManager: BottomSheetWithItemsManager by inject()
    private val imagePicker: ImagePicker by inject()
    internal val addProfilePictureViewModel: AddProfilePictureViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Runs before super.onCreateView inflates the layout, so the picker is set up for this
        // fragment before any click can call pickFromGallery or takePhoto.
        imagePicker.init(this)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun subscribeObservers() {
        // Observed with the view's lifecycle owner, so updates stop arriving once the view is
        // destroyed, even if the fragment itself lives on.
        addProfilePictureViewModel.uploadPictureResult.observeEventResource(viewLifecycleOwner) { response ->
            when (response) {
                is Resource.Success -> {
                    // The overlay shown on Loading must be hidden here, or it would still block
                    // the screen while the ready screen is shown.
                    uiController().hideBlockingOverlay()
                    findNavController().navigate(
                        AddProfilePictureFragmentDirections.actionAddProfilePictureFragmentToReadyFragment()
                    )
                }
                is Resource.Error -> {
                    // The overlay is hidden before the error is shown, so the user can try again
                    // from the same screen.
                    uiController().hideBlockingOverlay()
                    uiController().showMessage(Message.ErrorGeneral)
                }
                is Resource.Loading -> {
                    uiController().showBlockingOverlay()
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Skipping reaches the same destination as a successful upload, without uploading
        // anything.
        binding.profilePicNotNow.notNow.setOnClickListener {
            findNavController().navigate(
                AddProfilePictureFragmentDirections.actionAddProfilePictureFragmentToReadyFragment()
            )
        }

        binding.addProfilePicBtn.setOnClickListener {
            showProfilePictureBottomSheet(requireContext())
        }
    }

    private fun showProfilePictureBottomSheet(context: Context) {
        // First callback picks from the gallery, second takes a photo; both upload a square image
        bottomSheetManager.showPickImageBottomSheet(
            context,
            {
                imagePicker.pickFromGallery(
                    this,
                    1F,
                    1F
                ) { urlEither ->
                    if (urlEither is Either.Right) {
                        // Right carries the chosen image, which is sent as its string form; a
                        // failed pick is handled by onFailure below instead.
                        addProfilePictureViewModel.uploadPicture(urlEither.b.toString())
                    }
                    urlEither.onFailure { uiController().showMessage(Message.ErrorGeneral) }
                }
            },
            {
                imagePicker.takePhoto(
                    this,
                    1F,
                    1F
                ) { urlEither ->
                    if (urlEither is Either.Right) {
                        addProfilePictureViewModel.uploadPicture(urlEither.b.toString())
                    }
                    urlEither.onFailure { uiController().showMessage(Message.ErrorGeneral) }
                }
            }
        )
    }
}
