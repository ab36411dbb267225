/*
 * Accepts a profile Resource in any state and returns without doing anything, because its body is
 * empty.
 */
package com.elviren.profile.foreignprofile

import com.elviren.profile.model.ForeignProfileInfoUI

private object ForeignProfileFragmentSubscribeObservers2 :
    (com.elviren.base_ui.Resource<ForeignProfileInfoUI>) -> Unit {
    override fun invoke(it: com.elviren.base_ui.Resource<ForeignProfileInfoUI>) {
    }
}
