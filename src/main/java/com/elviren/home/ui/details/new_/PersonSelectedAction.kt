/*
 * String-taking callback that passes the received id to MatchedViewModel.onPersonSelected.
 */
package com.elviren.home.ui.details.new_

internal class PersonSelectedAction(private val receiver: MatchedViewModel) : (String) -> Unit {
    override fun invoke(id: String) = receiver.onPersonSelected(id)
}
