/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): the point of an image or view, as fractions of its width and height, that sits on its map position. */
package com.here.sdk.core;

public final class Anchor2D {
    public final double horizontal;
    public final double vertical;

    public Anchor2D(double horizontal, double vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
