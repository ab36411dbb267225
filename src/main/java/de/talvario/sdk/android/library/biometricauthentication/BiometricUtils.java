/*
 * Static checks that gate biometric authentication on Android: whether the OS is Android P or
 * later, whether the USE_FINGERPRINT permission is granted, and whether fingerprint hardware
 * exists and has enrollments. The hardware and enrollment checks test the permission first and
 * return false without it, and only then query the system FingerprintManager. The class keeps no
 * state and cannot be instantiated.
 */
package de.talvario.sdk.android.library.biometricauthentication;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;

import androidx.core.app.ActivityCompat;

public final class BiometricUtils {

    public static boolean isBiometricPromptEnabled() {
        // BiometricPrompt arrived in API 28 (P), so a device on API 27 returns false here.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    private BiometricUtils() {
        // Throwing also stops instantiation through reflection, not just through the private
        // constructor.
        throw new UnsupportedOperationException("This is a utility class and cannot be instantiated");
    }

    /**
     * Check if fingerprint hardware exists.
     */
    public static boolean isHardwareSupported(Context applicationContext) {
        FingerprintManager fingerprintManager;
        // FingerprintManager queries require USE_FINGERPRINT, so without the grant this reports no
        // hardware rather than calling the manager.
        if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
        {
            return false;
        }
        fingerprintManager = applicationContext.getSystemService(FingerprintManager.class);
        return fingerprintManager.isHardwareDetected();
    }

    /**
     * Check if a fingerprint has been enrolled.
     *
     */
    public static boolean isFingerprintAvailable(Context applicationContext) {
        FingerprintManager fingerprintManager;
        if (ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED)
        {
            return false;
        }
        fingerprintManager = applicationContext.getSystemService(FingerprintManager.class);
        return fingerprintManager.hasEnrolledFingerprints();
    }

    /**
     * Check if the user has granted the app fingerprint permission.
     *
     */
    public static boolean isPermissionGranted(Context applicationContext) {
        // The double negation is true exactly when the check returns PERMISSION_GRANTED.
        return !(ActivityCompat.checkSelfPermission(applicationContext, Manifest.permission.USE_FINGERPRINT) != PackageManager.PERMISSION_GRANTED) ;
    }

    /**
     * The Android version is always treated as supported.
     */
    public static boolean isSdkVersionSupported() {
        // Returns true on every device, whatever its API level.
        return  true;
    }
}
