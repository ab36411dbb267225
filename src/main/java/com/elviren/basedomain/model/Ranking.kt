/*
 * One ranking entry: id, name, picture string, point total and position.
 */
package com.elviren.basedomain.model

data class Ranking(
    val id: String,
    val name: String,
    val picture: String,
    val points: Int,
    val position: Int,
)
