/*
 * Private no-op function object; invoke takes no arguments and does nothing.
 */
package com.elviren.baseui.views.compose

private object AboutYouViewLambda : () -> Unit {
    override fun invoke() {}
}
