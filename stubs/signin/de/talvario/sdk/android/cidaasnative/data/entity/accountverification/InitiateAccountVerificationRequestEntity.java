/* Stand-in for the sign-in SDK (not served by the registry): the request to send an account verification. */
package de.talvario.sdk.android.cidaasnative.data.entity.accountverification;

public class InitiateAccountVerificationRequestEntity {
    public final String requestId;
    public final String verificationMedium;
    public final String processingType;
    public final String sub;
    public String email;

    public InitiateAccountVerificationRequestEntity(
            String requestId, String verificationMedium, String processingType, String sub) {
        this.requestId = requestId;
        this.verificationMedium = verificationMedium;
        this.processingType = processingType;
        this.sub = sub;
    }
}
