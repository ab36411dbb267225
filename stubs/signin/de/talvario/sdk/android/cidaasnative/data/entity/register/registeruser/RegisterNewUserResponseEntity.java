/* Stand-in for the sign-in SDK (not served by the registry): the answer to a registration. */
package de.talvario.sdk.android.cidaasnative.data.entity.register.registeruser;

public class RegisterNewUserResponseEntity {
    public final boolean isSuccess;

    public RegisterNewUserResponseEntity(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }
}
