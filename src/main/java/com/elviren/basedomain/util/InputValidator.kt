/*
 * Checks user-entered text: email against PatternsCompat's address pattern, names against a
 * letter-based regex, nicknames by length and edge spaces only, and passwords by length and ASCII
 * character classes.
 */
package com.elviren.basedomain.util

import androidx.core.util.PatternsCompat
import java.util.regex.Pattern

/**
 * Matches letter runs, each optionally followed by one space, ". ", a final ".", "-" or "'". So
 * "Anne-Marie" and "J. Smith" pass, while "R2" and double spaces fail.
 */
private val allowedNamePattern = "(?:[\\p{L}]++(?: |\\. |\\.\$|-|')?)+".toRegex()

fun CharSequence?.isValidEmail(): Boolean =
    !isNullOrEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(this).matches()

fun CharSequence.isValidName(): Boolean {
    return !startsWith(' ') &&
            !endsWith(' ') &&
            this.isNotEmpty() &&
            this.length in 2..50 &&
            allowedNamePattern.matches(this)
}

/**
 * Same length and edge-space rules as names, but any characters are allowed.
 */
fun CharSequence.isValidNickName(): Boolean {
    return !startsWith(' ') &&
            !endsWith(' ') &&
            this.isNotEmpty() &&
            this.length in 2..50
}

/**
 * Password must have length between 8 and 40 and must have at least one digit, one upper case and one lower case character
 *
 */
fun CharSequence?.isValidPassword(): Boolean {
    // A null receiver becomes "null", which fails for lacking a digit and an upper case letter.
    val password = this.toString()
    val hasMinimumLength = password.length >= 8
    var isPasswordValid = hasMinimumLength

    if (password.length > 40) {
        isPasswordValid = false
    }

    val hasDigitRegex = Pattern.compile(".*[0-9].*", Pattern.CASE_INSENSITIVE)
    if (!hasDigitRegex.matcher(password).matches()) {
        isPasswordValid = false
    }

    // Only ASCII letters count, so "Ä" does not meet the upper case rule.
    val hasUpperRegex = Pattern.compile(".*[A-Z].*")
    if (!hasUpperRegex.matcher(password).matches()) {
        isPasswordValid = false

    }

    val hasLowerRegex = Pattern.compile(".*[a-z].*")
    if (!hasLowerRegex.matcher(password).matches()) {
        isPasswordValid = false
    }

    return isPasswordValid
}
