/*
 * A String callback that ignores any text it receives.
 */
package com.elviren.baseui.common.searchnew

private object PreviewQueryIgnorer1 : (String) -> Unit {
    override fun invoke(text: String) {}
}
