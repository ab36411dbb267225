/*
 * Returns the shortcut-to-pin result unchanged, for places that expect a mapping function.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.usecase.home.ShortcutToPinResult

internal val ShortcutToPinIdentity: (ShortcutToPinResult) -> ShortcutToPinResult = { it }
