/*
 * Lists the possible shortcut results: one of several fixed logo or shortcut kinds, or
 * `NoShortcut` when none applies.
 */
package com.elviren.basedomain.usecase.home

sealed class ShortcutToPinResult {

    /**
     * Nesting these under `Shortcut` lets callers handle every real shortcut in one branch, apart
     * from `NoShortcut`.
     */
    sealed class Shortcut : ShortcutToPinResult() {
        data object SchwarzGroupLogo: Shortcut()
        data object PendlernetzLogo: Shortcut()
        data object MiO: Shortcut()
        data object SAMILogo: Shortcut()
        data object MILALogo: Shortcut()
        data object AudiLogo: Shortcut()
    }

    data object NoShortcut: ShortcutToPinResult()
}
