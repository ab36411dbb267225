/* Stand-in for the sign-in SDK (not served by the registry): one custom field of a new account. */
package de.talvario.sdk.android.cidaasnative.data.entity.register;

public class RegistrationCustomFieldEntity {
    public String key;
    public String dataType;
    public Object value;
}
