/* Stand-in for the sign-in SDK (not served by the registry): the answer to starting a password reset. */
package de.talvario.sdk.android.cidaasnative.data.entity.resetpassword;

public class ResetPasswordResponseEntity {
    public final Data data = new Data();

    public ResetPasswordResponseEntity(boolean resetInitiated) {
        data.isReset_initiated = resetInitiated;
    }

    public static class Data {
        public boolean isReset_initiated;
    }
}
