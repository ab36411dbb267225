/*
 * Shows the screen that follows a successful password reset: once the view exists it hides the
 * toolbar and bottom bar, and tapping the login button sends the user to the login screen.
 */
package com.elviren.loginregister.ui.forgotpassword

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import com.elviren.baseui.base.BaseFragment
import com.elviren.baseui.base.uiController
import com.elviren.loginregister.R
import com.elviren.loginregister.databinding.NewPasswordCompleteFragmentBinding

class NewPasswordSuccessFragment :
    BaseFragment<NewPasswordCompleteFragmentBinding>(R.layout.new_password_complete_fragment) {
    override fun bindView(): (View) -> NewPasswordCompleteFragmentBinding =
        NewPasswordCompleteFragmentBinding::bind

    /**
     * Nothing is observed here, because this screen has no view model and reacts only to the
     * button.
     */
    override fun subscribeObservers() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        uiController().hideToolbar()
        uiController().hideBottomBar()
        binding.loginNowBtn.setOnClickListener {
            findNavController().navigate(NewPasswordSuccessFragmentDirections.actionNewPasswordSuccessFragmentToLoginFragment())
        }
    }
}
