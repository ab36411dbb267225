/*
 * Singleton zero-argument callback whose invocation does nothing and returns Unit.
 */
package com.elviren.home.ui.details.new_

internal object MapViewEmptyAction : () -> Unit {
    override fun invoke() = Unit
}
