/* Stand-in for the sign-in SDK (not served by the registry): the tokens of a session. */
package de.talvario.sdk.android.service.entity.accesstoken;

public class AccessTokenEntity {
    public String access_token;
    public String refresh_token;
    public int expires_in;
    public String sub;
}
