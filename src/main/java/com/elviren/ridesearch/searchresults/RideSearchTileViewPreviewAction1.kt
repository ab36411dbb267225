package com.elviren.ridesearch.searchresults

/**
 * Does nothing, so the tile preview renders without a real click handler.
 */
private object RideSearchTileViewPreviewAction1 : () -> Unit {
    override fun invoke() {
        // no-op for the preview
    }
}
