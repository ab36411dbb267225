/*
 * Runs the notification-permission step of the first-steps flow, and every path out of it goes to
 * the location-permission step. When the view is created, it skips ahead at once if the permission
 * is already granted or was already refused once. Otherwise the user taps either the not-now
 * control to move on or the request button. The request button opens the system permission dialog
 * through a launcher registered when the fragment is constructed. The launcher's callback ignores
 * the grant result, so both answers lead to the same next screen.
 */
package com.elviren.firststeps.notifications

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.R
import com.elviren.firststeps.databinding.FragmentNotificationPermissionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class NotificationPermissionFragment :
    BaseFirstStepsFragment<FragmentNotificationPermissionBinding>(R.layout.fragment_notification_permission) {

    override fun bindView(): (view: View) -> FragmentNotificationPermissionBinding =
        FragmentNotificationPermissionBinding::bind


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Below Android 13 both checks return true, so older devices never stay on this screen. On
        // Android 13 and up, shouldShowRequestPermissionRationale is true only after an earlier
        // denial. A first visit and a permanent denial therefore fall through to the buttons.
        if (checkIfAlreadyAskedForPermission() || checkIfPermissionsAlreadyGranted()) {
            // skip this step if already asked or granted
            findNavController().navigate(NotificationPermissionFragmentDirections.actionNotificationPermissionFragmentToLocationPermissionFragment())
        }

        binding.locationNotNow.root.setOnClickListener {
            findNavController().navigate(NotificationPermissionFragmentDirections.actionNotificationPermissionFragmentToLocationPermissionFragment())
        }
        binding.notifPermissionBtn.setOnClickListener {
            checkPermissions()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    override fun subscribeObservers() {
    }


    /**
     * This is a property initializer because the Activity Result API requires registration before
     * the fragment reaches STARTED, which lets the button launch it later.
     */
    private val permReqLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) {
        lifecycleScope.launch(Dispatchers.Main) {
            findNavController().navigate(NotificationPermissionFragmentDirections.actionNotificationPermissionFragmentToLocationPermissionFragment())
        }
    }

    /**
     * On Android 13 and up the result is true only when the notification permission is granted;
     * below that there is no runtime notification permission, so the result is true.
     */
    private fun checkIfPermissionsAlreadyGranted(): Boolean {
        return (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) || (requireActivity().checkSelfPermission(
            Manifest.permission.POST_NOTIFICATIONS
        ) == PackageManager.PERMISSION_GRANTED)
    }

    // below Android 13 there is no runtime notification permission to ask for
    private fun checkIfAlreadyAskedForPermission(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            true
        }
    }


    private fun checkPermissions() {
        val perm = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(
                Manifest.permission.POST_NOTIFICATIONS,
            )
        } else {
            emptyList()
        }

        permReqLauncher.launch(perm.toTypedArray())
    }
}
