/* Stand-in for the sign-in SDK (not served by the registry): the stored data of an account. */
package de.talvario.sdk.android.service.entity.UserInfo;

import java.util.Map;

public class UserInfoEntity {
    public String lastUsedIdentityId;
    public String givenName;
    public String familyName;
    public String nickname;
    public String email;
    public CustomFields customFields;

    public static class CustomFields {
        public Map<String, Object> additionalProperties;
    }
}
