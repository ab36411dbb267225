/*
 * Wraps the list of blocked people, each with names and an id.
 */
package com.elviren.basedomain.usecase.settings

data class BlockedPeople(val list: List<BlockedPerson>)
