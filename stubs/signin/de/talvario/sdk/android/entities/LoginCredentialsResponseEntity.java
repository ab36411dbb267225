/* Stand-in for the sign-in SDK (not served by the registry): the answer to a log-in. */
package de.talvario.sdk.android.entities;

import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity;

public class LoginCredentialsResponseEntity {
    public final AccessTokenEntity data;

    public LoginCredentialsResponseEntity(AccessTokenEntity data) {
        this.data = data;
    }
}
