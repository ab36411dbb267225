/*
 * Must run inside a coroutine; it asks the fragment's UI controller to show the generic error
 * message.
 */
package com.elviren.baseui.common.searchnew

import com.elviren.baseui.base.uiController
import com.elviren.baseui.views.Message

internal suspend fun NewSearchFragment.showGeneralError() {
    uiController().showMessage(Message.ErrorGeneral)
}
