/* Stand-in for the HERE SDK (a map renderer; not served by the registry, not rebuilt): the style a map scene is drawn in. */
package com.here.sdk.mapview;

public enum MapScheme {
    NORMAL_DAY, SATELLITE
}
