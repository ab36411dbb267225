/*
 * Stand-in for the sign-in SDK's web client (not served by the registry; a sign-in service is not
 * rebuilt): user info and token refresh from the in-memory accounts of SignInStore, answered at
 * once on the caller's thread.
 */
package de.talvario.sdk.android;

import android.content.Context;
import de.talvario.sdk.android.SignInStore.Account;
import de.talvario.sdk.android.helper.enums.EventResult;
import de.talvario.sdk.android.helper.extension.WebAuthError;
import de.talvario.sdk.android.service.entity.UserInfo.UserInfoEntity;
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity;
import java.util.HashMap;

public final class Talvario {
    private static final Talvario INSTANCE = new Talvario();

    public static Talvario getInstance(Context context) {
        return INSTANCE;
    }

    /** The info of the account whose subject (UUID) is given. */
    public void getUserInfo(String sub, EventResult<UserInfoEntity> result) {
        Account account = SignInStore.bySub(sub);
        if (account == null) {
            result.failure(new WebAuthError("user not found", 404, 10004));
            return;
        }
        UserInfoEntity info = new UserInfoEntity();
        info.lastUsedIdentityId = account.identityId;
        info.givenName = account.givenName;
        info.familyName = account.familyName;
        info.email = account.email;
        info.customFields = new UserInfoEntity.CustomFields();
        info.customFields.additionalProperties = new HashMap<>(account.customFields);
        result.success(info);
    }

    public void getAccessTokenFromRefreshToken(String refreshToken, EventResult<AccessTokenEntity> result) {
        Account account = SignInStore.byToken(refreshToken);
        if (account == null) {
            result.failure(new WebAuthError("invalid refresh token", 401, 10013));
        } else {
            result.success(SignInStore.issue(account, refreshToken));
        }
    }
}
