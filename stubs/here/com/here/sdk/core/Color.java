/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): a colour, kept as an ARGB int. */
package com.here.sdk.core;

public final class Color {
    public final int argb;

    private Color(int argb) {
        this.argb = argb;
    }

    /** The colour of an ARGB int. */
    public static Color valueOf(int argb) {
        return new Color(argb);
    }

    public static Color valueOf(float red, float green, float blue, float alpha) {
        return new Color(android.graphics.Color.argb(alpha, red, green, blue));
    }
}
