/* Stand-in for the sign-in SDK (not served by the registry): the callback every call answers through. */
package de.talvario.sdk.android.helper.enums;

import de.talvario.sdk.android.helper.extension.WebAuthError;

public interface EventResult<T> {
    void success(T result);

    void failure(WebAuthError error);
}
