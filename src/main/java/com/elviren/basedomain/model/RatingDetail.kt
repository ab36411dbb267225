/*
 * Ties each rating category singleton to a string key so that keys can be turned back into
 * categories through findFromId.
 */
package com.elviren.basedomain.model

sealed class RatingDetail(
    val key: String,
) {

    companion object {
        /**
         * Scans listOfAllRatingDetails and returns the first category whose key equals the
         * argument, or null if no key matches.
         */
        fun findFromId(key: String): RatingDetail? {
            return listOfAllRatingDetails.find {
                it.key == key
            }
        }

        /**
         * Keys that each subclass below passes to the constructor and that findFromId compares
         * against.
         */
        const val RATING_ANNOTATION_CLEANLINESS = "cleanliness"
        const val RATING_ANNOTATION_PUNCTUALITY = "punctuality"
        const val RATING_ANNOTATION_COMMUNICATION = "communication"
        const val RATING_ANNOTATION_CONSIDERATION = "consideration"
        const val RATING_ANNOTATION_NAVIGATION = "navigation"
        const val RATING_ANNOTATION_DRIVING_QUALITY = "drivingstyle"
    }

    /**
     * Left out of listOfAllRatingDetails, so findFromId never returns None.
     */
    object None : RatingDetail("")

    object Cleanliness : RatingDetail(RATING_ANNOTATION_CLEANLINESS)
    object Punctuality : RatingDetail(RATING_ANNOTATION_PUNCTUALITY)
    object Communication : RatingDetail(RATING_ANNOTATION_COMMUNICATION)
    object Consideration : RatingDetail(RATING_ANNOTATION_CONSIDERATION)
    object Navigation : RatingDetail((RATING_ANNOTATION_NAVIGATION))
    object DrivingQuality : RatingDetail(RATING_ANNOTATION_DRIVING_QUALITY)

}
