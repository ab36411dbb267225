/*
 * Closes the fragment's location dialog, then opens the system details screen for the package that
 * the fragment's packageNameProvider reports.
 */
package com.elviren.baseui.common.searchnew

import android.content.Intent
import android.net.Uri
import kotlin.jvm.internal.Lambda

// Hides the location dialog and opens this app's system settings page.
internal class OpenAppSettings(
    private val fragment: NewSearchFragment
) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        fragment.showLocationDialog = false
        val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // ACTION_APPLICATION_DETAILS_SETTINGS reads a package: URI to decide which app's page to
        // show.
        val uri = Uri.fromParts("package", fragment.packageNameProvider.packageName, null)
        intent.data = uri
        fragment.startActivity(intent)
    }
}
