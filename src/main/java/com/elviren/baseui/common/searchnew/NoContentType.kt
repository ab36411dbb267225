package com.elviren.baseui.common.searchnew

// Default content type: every row gets null.
internal object NoContentType : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        // The item is never inspected, so this cannot throw on any input.
        return null
    }
}
