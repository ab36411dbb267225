/*
 * Defines the fixed set of rating emoji choices. Each choice bundles the drawable, background
 * color and string resource ids the rating screen shows, plus the domain rating it maps to.
 * Laughing, Neutral and Sad map to Satisfied, Neutral and Dissatisfied, and each reuses its title
 * string as its content description.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import com.elviren.base_ui.R
import com.elviren.basedomain.model.EmojiRatingType

/**
 * Because the class is sealed, a when over these objects can be exhaustive without an else branch.
 */
sealed class EmojiType(
    val inactiveResourceId: Int,
    val activeResourceId: Int,
    val activeBackgroundColorId: Int,
    val titleTextId: Int,
    val subtitleTextId: Int,
    val annotationTitleTextId: Int,
    val emojiRatingType: EmojiRatingType,
    val contentDescription: Int
) {

    /**
     * True for the three emoji objects, false only for NoneSelectedEmoji.
     */
    fun isSelected() = this !is NoneSelectedEmoji

    data object LaughingEmoji : EmojiType(
        inactiveResourceId = R.drawable.ic_emoji_laughing_outline,
        activeResourceId = R.drawable.ic_emoji_laughing_active,
        activeBackgroundColorId = R.color.ratingEmojiBackgroundLaughing,
        titleTextId = R.string.rating_satisfied_title,
        subtitleTextId = R.string.rating_satisfied_subtitle,
        annotationTitleTextId = R.string.rating_satisfied_annotation_title,
        emojiRatingType = EmojiRatingType.Satisfied,
        contentDescription = R.string.rating_satisfied_title
    )

    data object NeutralEmoji : EmojiType(
        inactiveResourceId = R.drawable.ic_emoji_neutral_outline,
        activeResourceId = R.drawable.ic_emoji_neutral_active,
        activeBackgroundColorId = R.color.ratingEmojiBackgroundNeutral,
        titleTextId = R.string.rating_neutral_title,
        subtitleTextId = R.string.rating_neutral_subtitle,
        annotationTitleTextId = R.string.rating_neutral_annotation_title,
        emojiRatingType = EmojiRatingType.Neutral,
        contentDescription = R.string.rating_neutral_title
    )

    data object SadEmoji : EmojiType(
        inactiveResourceId = R.drawable.ic_emoji_sad_outline,
        activeResourceId = R.drawable.ic_emoji_sad_active,
        activeBackgroundColorId = R.color.ratingEmojiBackgroundSad,
        titleTextId = R.string.rating_dissatisfied_title,
        subtitleTextId = R.string.rating_dissatisfied_subtitle,
        annotationTitleTextId = R.string.rating_dissatisfied_annotation_title,
        emojiRatingType = EmojiRatingType.Dissatisfied,
        contentDescription = R.string.rating_dissatisfied_title
    )

    /**
     * Sets every resource id to -1 and reports Satisfied like LaughingEmoji, so emojiRatingType
     * alone cannot tell no choice from a laughing one; check isSelected first.
     */
    data object NoneSelectedEmoji : EmojiType(
        inactiveResourceId = -1,
        activeResourceId = -1,
        activeBackgroundColorId = -1,
        titleTextId = -1,
        subtitleTextId = -1,
        annotationTitleTextId = -1,
        emojiRatingType = EmojiRatingType.Satisfied,
        contentDescription = -1
    )
}
