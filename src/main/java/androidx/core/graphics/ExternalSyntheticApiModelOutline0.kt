/*
 * Exposes a shortcut builder constructor and two unchecked casts to platform callback types as
 * static helpers.
 */
package androidx.core.graphics

import android.content.Context
import android.content.pm.ShortcutInfo
import android.graphics.ImageDecoder
import android.os.OutcomeReceiver

// Outlined calls to APIs that exist only on newer platform levels.
object ExternalSyntheticApiModelOutline0 {
    @JvmStatic
    fun createShortcutInfoBuilder(context: Context, s: String): ShortcutInfo.Builder {
        return ShortcutInfo.Builder(context, s)
    }

    @JvmStatic
    fun asOnHeaderDecodedListener(onHeaderDecodedListener: Any): ImageDecoder.OnHeaderDecodedListener {
        // Throws ClassCastException when the argument does not implement the listener interface;
        // the object is not wrapped or converted.
        return onHeaderDecodedListener as ImageDecoder.OnHeaderDecodedListener
    }

    @JvmStatic
    fun asOutcomeReceiver(outcomeReceiver: Any): OutcomeReceiver<*, *> {
        // Star projections are used because generic type arguments are erased at runtime, so only
        // the raw interface is checked.
        return outcomeReceiver as OutcomeReceiver<*, *>
    }

    @JvmStatic
    fun noOp() {}
}
