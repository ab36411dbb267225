/*
 * A function object that turns an inflated chat container view into its generated view binding.
 */
package com.elviren.chat

import android.view.View
import com.elviren.chat.databinding.FragmentChatContainerBinding

private object ChatContainerBinder:(View)->FragmentChatContainerBinding {
    override fun invoke(view: View): FragmentChatContainerBinding {
        return FragmentChatContainerBinding.bind(view)
    }
}
