/* Stand-in for the sign-in SDK (not served by the registry): the credentials of a log-in. */
package de.talvario.sdk.android.cidaasnative.data.entity.login;

public class LoginEntity {
    public String username;
    public String password;
    public String username_type;
}
