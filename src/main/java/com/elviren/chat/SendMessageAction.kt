/*
 * Function object that forwards each submitted text to the fragment's chat view model.
 */
package com.elviren.chat

@Suppress("FunctionNaming")
internal class SendMessageAction(
    private val fragment: ChatFragment,
) : (String) -> Unit {

    override fun invoke(it: String) {
        fragment.chatViewModel.sendMessage(it)
    }
}
