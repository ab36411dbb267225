/* Stand-in for the sign-in SDK (not served by the registry): the data of a new account. */
package de.talvario.sdk.android.cidaasnative.data.entity.register;

import java.util.Hashtable;

public class RegistrationEntity {
    public String email;
    public String password;
    public String password_echo;
    public String given_name;
    public String family_name;
    public Hashtable<String, RegistrationCustomFieldEntity> customFields;
}
