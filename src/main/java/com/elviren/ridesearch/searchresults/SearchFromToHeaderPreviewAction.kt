package com.elviren.ridesearch.searchresults

/**
 * Does nothing, so the header preview renders without a real click handler.
 */
private object SearchFromToHeaderPreviewAction: () -> Unit{
    override fun invoke() {
        // no-op for the preview
    }
}
