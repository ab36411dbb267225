/* Stand-in for the sign-in SDK (not served by the registry): the answer to an account verification request. */
package de.talvario.sdk.android.cidaasnative.data.entity.accountverification;

public class InitiateAccountVerificationResponseEntity {
    public final Data data = new Data();

    public InitiateAccountVerificationResponseEntity(String accvid) {
        data.accvid = accvid;
    }

    public static class Data {
        public String accvid;
    }
}
