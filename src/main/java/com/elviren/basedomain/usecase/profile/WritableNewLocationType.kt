/*
 * Closed set of the three kinds a new written location can take.
 */
package com.elviren.basedomain.usecase.profile

sealed class WritableNewLocationType {
    data object Home : WritableNewLocationType()
    data object Work : WritableNewLocationType()
    data object Favorite : WritableNewLocationType()
}
