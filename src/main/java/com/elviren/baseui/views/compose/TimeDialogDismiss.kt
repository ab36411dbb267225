package com.elviren.baseui.views.compose

/**
 * Wraps a dismiss callback as a function object; invoking it simply runs onDismiss.
 */
internal class TimeDialogDismiss(private val onDismiss: () -> Unit): () -> Unit {
    override fun invoke() = onDismiss()
}
