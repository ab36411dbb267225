/*
 * String-taking callback that, like PersonSelectedAction, passes the id to onPersonSelected.
 */
package com.elviren.home.ui.details.new_

internal class PersonSelectedActionTwo(private val receiver: MatchedViewModel) : (String) -> Unit {
    override fun invoke(id: String) = receiver.onPersonSelected(id)
}
