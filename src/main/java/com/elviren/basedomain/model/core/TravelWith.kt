/*
 * A closed choice: a shared Everyone singleton, or Other carrying a group id and name; Other is a
 * plain class, so compares by identity.
 */
package com.elviren.basedomain.model.core

sealed class TravelWith {
    object Everyone : TravelWith()
    class Other(val groupId:String, val groupName:String) : TravelWith()
}
