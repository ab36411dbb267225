/*
 * Stand-in for the sign-in service behind the SDK (no SDK class of its own): the accounts,
 * sessions, e-mail verifications and password resets of this process, kept in memory. Access
 * tokens are unsigned JWTs whose payload's "sub" is the account's UUID; refresh tokens are random
 * strings.
 */
package de.talvario.sdk.android;

import de.talvario.sdk.android.helper.enums.EventResult;
import de.talvario.sdk.android.helper.extension.WebAuthError;
import de.talvario.sdk.android.service.entity.accesstoken.AccessTokenEntity;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import org.json.JSONException;
import org.json.JSONObject;

public final class SignInStore {
    /** Lifetime of an access token in seconds. */
    private static final int TOKEN_LIFETIME = 3600;

    /** A registered account. */
    public static final class Account {
        public final String sub = UUID.randomUUID().toString();
        public final String identityId = UUID.randomUUID().toString();
        public final Map<String, Object> customFields = new HashMap<>();
        public String email;
        public String password;
        public String givenName;
        public String familyName;
        /** False from registering through the app until the verification mail's link is followed. */
        public boolean verified = true;
    }

    private static final Map<String, Account> byEmail = new HashMap<>();
    private static final Map<String, Account> byToken = new HashMap<>();
    private static final Map<String, String[]> resets = new HashMap<>();
    private static final Map<String, String> verifications = new HashMap<>();
    private static final Set<String> requestIds = new HashSet<>();

    private SignInStore() {
    }

    public static synchronized String newRequestId() {
        String id = UUID.randomUUID().toString();
        requestIds.add(id);
        return id;
    }

    /** Uses up a request id; false when it was never issued or is used already. */
    public static synchronized boolean takeRequestId(String id, EventResult<?> result) {
        if (requestIds.remove(id)) return true;
        result.failure(new WebAuthError("invalid request id", 400, 10001));
        return false;
    }

    public static synchronized Account byEmail(String email) {
        return email == null ? null : byEmail.get(email.trim().toLowerCase(Locale.ROOT));
    }

    public static synchronized Account add(String email) {
        Account account = new Account();
        account.email = email.trim();
        byEmail.put(account.email.toLowerCase(Locale.ROOT), account);
        return account;
    }

    public static synchronized Account bySub(String sub) {
        for (Account account : byEmail.values()) {
            if (account.sub.equals(sub)) return account;
        }
        return null;
    }

    /** The account an access or refresh token belongs to, or null. */
    public static synchronized Account byToken(String token) {
        return byToken.get(token);
    }

    /** Ends every session of the token's account; false when the token is unknown. */
    public static synchronized boolean revoke(String token) {
        Account account = byToken.get(token);
        byToken.values().removeIf(a -> a == account);
        return account != null;
    }

    /** Issues a new access token, and a new refresh token unless one is given. */
    public static synchronized AccessTokenEntity issue(Account account, String refreshToken) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject payload = new JSONObject();
        try {
            payload.put("sub", account.sub).put("email", account.email)
                    .put("given_name", account.givenName).put("family_name", account.familyName)
                    .put("iat", now).put("exp", now + TOKEN_LIFETIME).put("jti", UUID.randomUUID().toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        AccessTokenEntity entity = new AccessTokenEntity();
        entity.access_token = base64("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "."
                + base64(payload.toString()) + ".unsigned";
        entity.refresh_token = refreshToken != null ? refreshToken : UUID.randomUUID().toString();
        entity.expires_in = TOKEN_LIFETIME;
        entity.sub = account.sub;
        byToken.put(entity.access_token, account);
        byToken.put(entity.refresh_token, account);
        return entity;
    }

    /** Starts a password reset; returns {exchangeId, resetRequestId}. */
    public static synchronized String[] startReset(Account account) {
        String[] ids = {UUID.randomUUID().toString(), UUID.randomUUID().toString()};
        resets.put(ids[1], new String[]{ids[0], account.sub});
        return ids;
    }

    /** Ends a pending reset, returning its account, or null when the ids don't match one. */
    public static synchronized Account takeReset(String exchangeId, String resetRequestId) {
        String[] reset = resets.get(resetRequestId);
        if (reset == null || !reset[0].equals(exchangeId)) return null;
        resets.remove(resetRequestId);
        return bySub(reset[1]);
    }

    /** Starts an e-mail verification; returns the code its mail's link carries. */
    public static synchronized String startVerification(Account account) {
        String code = UUID.randomUUID().toString();
        verifications.put(code, account.sub);
        return code;
    }

    /**
     * Follows a verification mail's link (as the service's page does when it is opened): marks
     * its account verified. False when the code is unknown.
     */
    public static synchronized boolean verify(String code) {
        String sub = verifications.get(code);
        Account account = sub == null ? null : bySub(sub);
        if (account == null) return false;
        account.verified = true;
        return true;
    }

    private static String base64(String text) {
        return Base64.getUrlEncoder().withoutPadding()
                .encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }
}
