/* Stand-in for the sign-in SDK (not served by the registry): the error a failed call reports. */
package de.talvario.sdk.android.helper.extension;

public class WebAuthError {
    public final String errorMessage;
    public final int statusCode;
    public final int errorCode;

    public WebAuthError(String errorMessage, int statusCode, int errorCode) {
        this.errorMessage = errorMessage;
        this.statusCode = statusCode;
        this.errorCode = errorCode;
    }
}
