package com.elviren.baseui.views.compose

/**
 * Wraps a confirm callback as a function object; invoking it simply runs onConfirm.
 */
internal class TimeDialogConfirm(private val onConfirm: () -> Unit) : () -> Unit {
    override fun invoke() = onConfirm()
}
