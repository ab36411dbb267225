/* Stand-in for the sign-in SDK (not served by the registry): a password change request. */
package de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.changepassword;

public class ChangePasswordRequestEntity {
    public String new_password;
    public String old_password;
    public String confirm_password;
    public String identityId;
}
