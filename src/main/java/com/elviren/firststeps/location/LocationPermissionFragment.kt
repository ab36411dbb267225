/*
 * Runs the location-permission step of the first-steps flow and always ends at the add-home
 * screen. It skips ahead at once when both location permissions already have a rationale, or when
 * every required permission is granted. Otherwise the user can tap "not now", or tap the button
 * that builds the permission list in checkPermissions and hands it to permReqLauncher. Whatever
 * the user answers, the launcher's callback moves on.
 */
package com.elviren.firststeps.location

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.elviren.firststeps.BaseFirstStepsFragment
import com.elviren.firststeps.R
import com.elviren.firststeps.databinding.FragmentLocationPermissionBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class LocationPermissionFragment :
    BaseFirstStepsFragment<FragmentLocationPermissionBinding>(R.layout.fragment_location_permission) {

    /**
     * Gives the base class the generated bind function for this layout.
     */
    override fun bindView(): (View) -> FragmentLocationPermissionBinding =
        FragmentLocationPermissionBinding::bind

    /**
     * Registered as a property initializer, because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val permReqLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {

            // The result map is ignored, so the flow moves on even if every permission is denied;
            // lifecycleScope drops the navigation if the fragment is destroyed first.
            lifecycleScope.launch(Dispatchers.Main) {
                findNavController().navigate(
                    LocationPermissionFragmentDirections.actionLocationPermissionFragmentToAddHomeFragmentInFlow()
                )
            }
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Skip this screen when the permissions were already requested or granted
        if (checkIfAlreadyAskedForPermission() || checkIfPermissionsAlreadyGranted()) {
            findNavController().navigate(
                LocationPermissionFragmentDirections.actionLocationPermissionFragmentToAddHomeFragmentInFlow()
            )
        }
        // Lets the user leave without being asked; it uses the same destination as a completed
        // request.
        binding.locationNotNow.root.setOnClickListener {
            findNavController().navigate(
                LocationPermissionFragmentDirections.actionLocationPermissionFragmentToAddHomeFragmentInFlow()
            )
        }
        // Only this button calls checkPermissions, which makes the system prompt appear.
        binding.locationPermissionBtn.setOnClickListener {
            checkPermissions()
        }
        super.onViewCreated(view, savedInstanceState)
    }

    /**
     * Left empty because this screen reacts only to clicks and to the permission result.
     */
    override fun subscribeObservers() {
    }

    /**
     * Infix and does not short-circuit, so every check runs; below API 34 the third term is true
     * through the || short-circuit, e.g. fine and coarse granted on API 33 gives true.
     */
    private fun checkIfPermissionsAlreadyGranted() =
        (requireActivity().checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) and
                (requireActivity().checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) and
                (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE || (requireActivity().checkSelfPermission(
                    Manifest.permission.FOREGROUND_SERVICE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED))

    /**
     * True only when the system would show a rationale for both location permissions, which Android
     * reports after an earlier denial. FOREGROUND_SERVICE_LOCATION is granted at install time and
     * never has a rationale, so on API 34 and later it is checked as granted instead. Below API 34
     * the third operand is fixed to true, so it never decides the result.
     */
    private fun checkIfAlreadyAskedForPermission() =
        shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_FINE_LOCATION) and
                shouldShowRequestPermissionRationale(Manifest.permission.ACCESS_COARSE_LOCATION) and
                /**
                 * Because and is not short-circuiting, this branch is evaluated even when both
                 * rationale checks are false.
                 */
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) (requireActivity().checkSelfPermission(
                    Manifest.permission.FOREGROUND_SERVICE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED) else true

    private fun checkPermissions() {
        // The list is mutable so the API 34 permission can be appended before launching.
        mutableListOf<String>(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        ).apply {
            // On API 34 and later the request holds three permissions, and only two below that.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                add(Manifest.permission.FOREGROUND_SERVICE_LOCATION)
            // The array goes to the system dialog, and its answer comes back through the
            // permReqLauncher callback.
            permReqLauncher.launch(
                toTypedArray()
            )
        }
    }
}
