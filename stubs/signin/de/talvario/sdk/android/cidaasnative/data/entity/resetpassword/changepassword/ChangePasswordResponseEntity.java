/* Stand-in for the sign-in SDK (not served by the registry): the answer to a password change. */
package de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.changepassword;

public class ChangePasswordResponseEntity {
    public final Data data = new Data();

    public ChangePasswordResponseEntity(boolean changed) {
        data.isChanged = changed;
    }

    public static class Data {
        public boolean isChanged;
    }
}
