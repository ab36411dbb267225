package com.elviren.home.ui.optionalmatching

// No-op callback used by the request details preview.
private object PersonRequestDetailsViewPreviewAction1 : () -> Unit {
    /**
     * Each call returns Unit and changes no state.
     */
    override operator fun invoke() {}
}
