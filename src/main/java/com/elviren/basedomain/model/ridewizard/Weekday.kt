/*
 * Weekday values for the ride wizard, each a subclass instance with an index from 1 (Monday) to 7
 * (Sunday) and a two-letter code. The factories fromIndex and fromString build a new instance on
 * every call, so equals and hashCode compare by subclass and index, not identity. The next and
 * previous extensions wrap around the week.
 */
package com.elviren.basedomain.model.ridewizard

/**
 * Weekdays to be used in the wizard instead of directly using indexes
 */
sealed class Weekday(val index: Int) {

    class Monday : Weekday(1)
    class Tuesday : Weekday(2)
    class Wednesday : Weekday(3)
    class Thursday : Weekday(4)
    class Friday : Weekday(5)
    class Saturday : Weekday(6)
    class Sunday : Weekday(7)

    /**
     * Two separate Monday() instances count as equal here, which set and map lookups need because
     * the factories never reuse instances.
     */
    override fun equals(other: Any?): Boolean = other is Weekday && when {
        this is Monday -> other is Monday
        this is Tuesday -> other is Tuesday
        this is Wednesday -> other is Wednesday
        this is Thursday -> other is Thursday
        this is Friday -> other is Friday
        this is Saturday -> other is Saturday
        this is Sunday -> other is Sunday
        else -> false
    }

    /**
     * This agrees with equals because each subclass has one fixed index.
     */
    override fun hashCode(): Int {
        return index
    }

    /**
     * These codes must match the ones fromString accepts, so a value converts to a string and
     * back.
     */
    override fun toString(): String {
        return when (this) {
            is Monday -> "MO"
            is Tuesday -> "TU"
            is Wednesday -> "WE"
            is Thursday -> "TH"
            is Friday -> "FR"
            is Saturday -> "SA"
            is Sunday -> "SU"
        }
    }

    companion object {

        fun fromString(string: String): Weekday = when (string) {
            "MO" -> Monday()
            "TU" -> Tuesday()
            "WE" -> Wednesday()
            "TH" -> Thursday()
            "FR" -> Friday()
            "SA" -> Saturday()
            "SU" -> Sunday()
            else -> throw IllegalStateException("Invalid weekday string format $string")
        }

        /**
         * Any index outside 1..7, such as 0 or 8, throws IllegalStateException.
         */
        fun fromIndex(index: Int): Weekday = when (index) {
            1 -> Monday()
            2 -> Tuesday()
            3 -> Wednesday()
            4 -> Thursday()
            5 -> Friday()
            6 -> Saturday()
            7 -> Sunday()
            else -> throw IllegalStateException("Invalid weekday index $index")
        }
    }
}

/**
 * Returns next weekday or Monday if called on Sunday
 */

fun Weekday.next(): Weekday {
    // Saturday (6) gives fromIndex(7), Sunday; Sunday (7) falls outside 1..6 and wraps to Monday.
    return if ((1..6).contains(this.index)) Weekday.fromIndex(this.index + 1) else Weekday.Monday()
}

/**
 * Returns previous weekday or Sunday if called on Monday
 */

fun Weekday.previous(): Weekday {
    // Tuesday (2) gives Monday; Monday (1) falls outside 2..7 and wraps to Sunday.
    return if ((2..7).contains(this.index)) Weekday.fromIndex(this.index - 1) else Weekday.Sunday()
}
