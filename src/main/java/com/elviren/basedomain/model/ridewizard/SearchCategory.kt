/*
 * A closed set of four singleton categories, so a when-expression over it needs no else branch.
 */
package com.elviren.basedomain.model.ridewizard

sealed class SearchCategory {
    object All : SearchCategory()

    object Locations : SearchCategory()

    object History : SearchCategory()

    object Favorites : SearchCategory()
}
