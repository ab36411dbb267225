/* Stand-in for the sign-in SDK (not served by the registry): the answer to a request id request. */
package de.talvario.sdk.android.cidaasnative.data.entity.authrequest;

public class AuthRequestResponseEntity {
    public final Data data = new Data();

    public AuthRequestResponseEntity(String requestId) {
        data.requestId = requestId;
    }

    public static class Data {
        public String requestId;
    }
}
