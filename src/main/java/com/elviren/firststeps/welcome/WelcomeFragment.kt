/*
 * Shows the welcome screen, which greets the user by name and moves on to the notification
 * permission step when the button is tapped. The user data request starts in onCreateView. The
 * result arrives through the view model's name LiveData, observed with the view's lifecycle owner.
 * A success fills the greeting text, and any error shows a general error message.
 */
package com.elviren.firststeps.welcome

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.elviren.base_ui.R
import com.elviren.base_ui.Resource
import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.databinding.FragmentWelcomeBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class WelcomeFragment :
  BaseFirstStepsFragment<FragmentWelcomeBinding>(com.elviren.firststeps.R.layout.fragment_welcome) {

  private val welcomeViewModel: WelcomeViewModel by viewModel()

  override fun bindView(): (View) -> FragmentWelcomeBinding = FragmentWelcomeBinding::bind

  override fun subscribeObservers() {
    welcomeViewModel.name.observeResource(viewLifecycleOwner) {
      if (it is Resource.Success) {
        binding.welcomeName.text = getString(R.string.hello_name_placeholder, it.data!!)
      }

      if (it is Resource.Error) {
        // The when has only an else branch, so every failure type gets the same general message;
        // specific failures need their own branches above else.
        when (it.failure) {
          else -> uiController().showMessage(Message.ErrorGeneral)
        }
      }
    }
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    // This runs each time the view is created, so coming back to this screen from the back stack
    // asks for the user data again.
    welcomeViewModel.getUserData()
    return super.onCreateView(inflater, container, savedInstanceState)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // The click listener is set in onViewCreated, after the base class has set up the view, so
    // binding is available here.
    binding.welcomeBtn.setOnClickListener {
      findNavController()
        .navigate(WelcomeFragmentDirections.actionWelcomeFragmentToNotificationPermissionFragment())
    }
  }
}
