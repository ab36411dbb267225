/*
 * Builds the NavDirections for moving from search results to the ride result details, carrying the
 * ride id in the argument Bundle under the key "id". Only the companion factory can create them,
 * because both the class constructor and the data class are private.
 */
package com.elviren.ridesearch.searchresults

import android.os.Bundle
import androidx.navigation.NavDirections
import com.elviren.ridesearch.R

class SearchResultsFragmentDirections private constructor() {
    private data class ActionSearchResultsFragmentToRideSearchResultDetailsFragment(
        val id: Int
    ) : NavDirections {
        override val actionId: Int =
            R.id.action_searchResultsFragment_to_rideSearchResultDetailsFragment

        /**
         * A new Bundle is built on each access.
         */
        override val arguments: Bundle
            get() = Bundle().apply { putInt("id", this@ActionSearchResultsFragmentToRideSearchResultDetailsFragment.id) }
    }

    companion object {
        fun actionSearchResultsFragmentToRideSearchResultDetailsFragment(
            id: Int
        ): NavDirections =
            ActionSearchResultsFragmentToRideSearchResultDetailsFragment(
                id
            )
    }
}
