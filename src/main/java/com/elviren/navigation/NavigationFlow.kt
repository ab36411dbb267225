/*
 * Lists the top-level flows the app can switch between, each tagged with an integer id; Chat also
 * carries the chat group id its destination needs.
 */
package com.elviren.navigation

sealed class NavigationFlow(val id: Int) {
    data object LoginReigsterFlow : NavigationFlow(0)
    data object HomeScreenFlow : NavigationFlow(2)
    data object ProfileFlow : NavigationFlow(3)
    data object SettingsFlow : NavigationFlow(4)
    data object FirstStepsFlow : NavigationFlow(5)
    data object SiteAssignmentFlow : NavigationFlow(6)
    data class Chat(val groupId: String) : NavigationFlow(7)
    data object NotificationCenter : NavigationFlow(8)
    data object RideSearch : NavigationFlow(9)
    data object RideWizard : NavigationFlow(10)

    /**
     * Compares only the id; anything that is not a NavigationFlow, including null, is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is NavigationFlow) return false
        return id == other.id
    }

    /**
     * Returns the id itself, which keeps it consistent with the id-only equality above.
     */
    override fun hashCode(): Int = id
}
