/*
 * A String callback that discards every text it receives.
 */
package com.elviren.baseui.common.searchnew

private object PointOfInterestQueryIgnorer : (String) -> Unit {
    override fun invoke(text: String) {}
}
