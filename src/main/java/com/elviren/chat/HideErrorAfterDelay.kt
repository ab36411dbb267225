/*
 * Waits 5000 ms, then hides the error by clearing its visibility flag.
 */
package com.elviren.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun errorVisibilityEffect(isErrorVisible: MutableState<Boolean>) {
    delay(5000)
    isErrorVisible.value=false
}
