/*
 * Three singleton emoji ratings carrying the values 0, 1 and 2, from dissatisfied to satisfied.
 */
package com.elviren.basedomain.model

sealed class EmojiRatingType(val value: Int) {

    object Dissatisfied : EmojiRatingType(value = 0)

    object Neutral : EmojiRatingType(value = 1)

    object Satisfied : EmojiRatingType(value = 2)
}
