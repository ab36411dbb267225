/* Stand-in for the sign-in SDK (not served by the registry): the answer to setting the new password of a reset. */
package de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.resetnewpassword;

public class ResetNewPasswordResponseEntity {
    public final Data data = new Data();

    public ResetNewPasswordResponseEntity(boolean reseted) {
        data.isReseted = reseted;
    }

    public static class Data {
        public boolean isReseted;
    }
}
