package com.elviren.chat

import androidx.compose.runtime.MutableState

/**
 * Only ever sets the flag to true; nothing here resets it, so closing the dialog has to clear the
 * flag elsewhere.
 */
private class OpenDialogAction(private val showDialog: MutableState<Boolean>):()->Unit {
    override fun invoke() {
        showDialog.value=true
    }
}

/**
 * The click on "why is this?" under a closed chat: opens the explanation dialog.
 */
internal fun closedChatInputClick(openDialog: MutableState<Boolean>): () -> Unit = OpenDialogAction(openDialog)
