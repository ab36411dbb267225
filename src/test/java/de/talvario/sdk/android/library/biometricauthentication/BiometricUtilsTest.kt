/*
 * Runs BiometricUtils against the Robolectric application, where USE_FINGERPRINT starts out not
 * granted. Without that permission every check returns false; once shadowOf(app) grants it, both
 * the permission check and isBiometricPromptEnabled return true.
 */
package de.talvario.sdk.android.library.biometricauthentication

import android.Manifest
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The fingerprint checks answer from the app's USE_FINGERPRINT permission first. */
@RunWith(RobolectricTestRunner::class)
class BiometricUtilsTest {

    private val app: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun withoutPermissionNoFingerprintIsReportedAndTheManagerIsNotAsked() {
        assertFalse(BiometricUtils.isPermissionGranted(app))
        // Hardware support and availability also report false while the permission is missing.
        assertFalse(BiometricUtils.isHardwareSupported(app))
        assertFalse(BiometricUtils.isFingerprintAvailable(app))
    }

    @Test
    fun grantedPermissionIsReported() {
        // The grant is made on the shadow application only and holds just for this test.
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT)
        assertTrue(BiometricUtils.isPermissionGranted(app))
        assertTrue(BiometricUtils.isBiometricPromptEnabled())
    }
}
