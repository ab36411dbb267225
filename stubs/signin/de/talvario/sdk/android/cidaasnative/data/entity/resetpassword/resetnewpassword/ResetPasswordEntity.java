/* Stand-in for the sign-in SDK (not served by the registry): the new password of a password reset. */
package de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.resetnewpassword;

public class ResetPasswordEntity {
    public String password;
    public String confirmPassword;
    public String exchangeId;
    public String resetRequestId;
}
