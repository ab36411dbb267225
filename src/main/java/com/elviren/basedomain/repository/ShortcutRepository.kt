/*
 * Exposes one readable and writable Boolean property, hasShortcutBeenRequested.
 */
package com.elviren.basedomain.repository

public interface ShortcutRepository {
    public var hasShortcutBeenRequested: Boolean
}
