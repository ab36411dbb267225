/* Stand-in for the OneTrust consent SDK (not served by the registry): the outcome of starting the SDK. */
package com.onetrust.otpublishers.headless.Public.Response;

public class OTResponse {
    public final int responseCode;
    public final String responseMessage;

    public OTResponse(int responseCode, String responseMessage) {
        this.responseCode = responseCode;
        this.responseMessage = responseMessage;
    }
}
