/*
 * Stand-in for the sign-in SDK's native client (not served by the registry; a sign-in service is
 * not rebuilt): it acts on the in-memory accounts of SignInStore and answers each call at once,
 * on the caller's thread, through its EventResult.
 */
package de.talvario.sdk.android.cidaasnative.view;

import android.content.Context;
import android.util.Log;
import de.talvario.sdk.android.SignInStore;
import de.talvario.sdk.android.SignInStore.Account;
import de.talvario.sdk.android.cidaasnative.data.entity.accountverification.InitiateAccountVerificationRequestEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.accountverification.InitiateAccountVerificationResponseEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.authrequest.AuthRequestResponseEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.login.LoginEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.register.RegistrationCustomFieldEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.register.RegistrationEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.register.registeruser.RegisterNewUserResponseEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.ResetPasswordResponseEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.changepassword.ChangePasswordRequestEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.changepassword.ChangePasswordResponseEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.resetnewpassword.ResetNewPasswordResponseEntity;
import de.talvario.sdk.android.cidaasnative.data.entity.resetpassword.resetnewpassword.ResetPasswordEntity;
import de.talvario.sdk.android.entities.LoginCredentialsResponseEntity;
import de.talvario.sdk.android.helper.enums.EventResult;
import de.talvario.sdk.android.helper.extension.WebAuthError;
import java.util.UUID;

public final class TalvarioNative {
    private static final TalvarioNative INSTANCE = new TalvarioNative();

    public static TalvarioNative getInstance(Context context) {
        return INSTANCE;
    }

    public void getRequestId(EventResult<AuthRequestResponseEntity> result) {
        result.success(new AuthRequestResponseEntity(SignInStore.newRequestId()));
    }

    public void registerUser(String requestId, RegistrationEntity entity,
            EventResult<RegisterNewUserResponseEntity> result) {
        if (!SignInStore.takeRequestId(requestId, result)) return;
        if (entity.email == null || !entity.email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            result.failure(new WebAuthError("invalid email", 400, 10222));
        } else if (SignInStore.byEmail(entity.email) != null) {
            result.failure(new WebAuthError("user with this details already exists", 409, 10009));
        } else if (entity.password == null || !entity.password.equals(entity.password_echo)) {
            result.failure(new WebAuthError("passwords do not match", 400, 10030));
        } else {
            Account account = SignInStore.add(entity.email);
            account.password = entity.password;
            account.givenName = entity.given_name;
            account.familyName = entity.family_name;
            if (entity.customFields != null) {
                for (RegistrationCustomFieldEntity field : entity.customFields.values()) {
                    account.customFields.put(field.key, field.value);
                }
            }
            // The app asks for the verification mail itself (initiateAccountVerification).
            account.verified = false;
            result.success(new RegisterNewUserResponseEntity(true));
        }
    }

    public void initiateAccountVerification(InitiateAccountVerificationRequestEntity entity,
            EventResult<InitiateAccountVerificationResponseEntity> result) {
        if (!SignInStore.takeRequestId(entity.requestId, result)) return;
        if (SignInStore.byEmail(entity.email) == null) {
            result.failure(new WebAuthError("user not found", 404, 10004));
        } else {
            sendVerificationMail(SignInStore.byEmail(entity.email));
            result.success(new InitiateAccountVerificationResponseEntity(UUID.randomUUID().toString()));
        }
    }

    /** No mail is sent: the verification link (followed through SignInStore.verify) is written to the log. */
    private static void sendVerificationMail(Account account) {
        String code = SignInStore.startVerification(account);
        Log.i("TalvarioNative", "Verification mail for " + account.email + ": https://signin.localhost/verify?code=" + code);
    }

    public void loginWithCredentials(String requestId, LoginEntity entity,
            EventResult<LoginCredentialsResponseEntity> result) {
        if (!SignInStore.takeRequestId(requestId, result)) return;
        Account account = SignInStore.byEmail(entity.username);
        if (account == null || !account.password.equals(entity.password)) {
            result.failure(new WebAuthError("invalid_username_password", 401, 10011));
        } else if (!account.verified) {
            result.failure(new WebAuthError("email_not_verified", 403, 10021));
        } else {
            result.success(new LoginCredentialsResponseEntity(SignInStore.issue(account, null)));
        }
    }

    public void logout(String accessToken, EventResult<Boolean> result) {
        result.success(SignInStore.revoke(accessToken));
    }

    /** No mail is sent: the reset link's exchangeId and rprq are written to the log instead. */
    public void initiateResetPasswordByEMail(String requestId, String email, String processingType,
            EventResult<ResetPasswordResponseEntity> result) {
        if (!SignInStore.takeRequestId(requestId, result)) return;
        Account account = SignInStore.byEmail(email);
        if (account == null) {
            result.failure(new WebAuthError("user not found", 404, 10004));
            return;
        }
        String[] ids = SignInStore.startReset(account);
        Log.i("TalvarioNative", "Password reset for " + email + ": exchangeId=" + ids[0] + " rprq=" + ids[1]);
        result.success(new ResetPasswordResponseEntity(true));
    }

    public void resetPassword(ResetPasswordEntity entity,
            EventResult<ResetNewPasswordResponseEntity> result) {
        if (entity.password == null || !entity.password.equals(entity.confirmPassword)) {
            result.failure(new WebAuthError("passwords do not match", 400, 10030));
            return;
        }
        Account account = SignInStore.takeReset(entity.exchangeId, entity.resetRequestId);
        if (account == null) {
            result.failure(new WebAuthError("invalid reset request", 400, 10040));
        } else {
            account.password = entity.password;
            result.success(new ResetNewPasswordResponseEntity(true));
        }
    }

    public void changePassword(String accessToken, ChangePasswordRequestEntity entity,
            EventResult<ChangePasswordResponseEntity> result) {
        Account account = SignInStore.byToken(accessToken);
        if (account == null || !account.identityId.equals(entity.identityId)) {
            result.failure(new WebAuthError("unauthorized", 401, 10012));
        } else if (!account.password.equals(entity.old_password)) {
            result.failure(new WebAuthError("wrong current password", 400, 10032));
        } else if (entity.new_password == null || !entity.new_password.equals(entity.confirm_password)) {
            result.failure(new WebAuthError("passwords do not match", 400, 10030));
        } else {
            account.password = entity.new_password;
            result.success(new ChangePasswordResponseEntity(true));
        }
    }
}
