/*
 * Top-level Kotlin extensions and helpers for Android UI code, with no state shared between them.
 * The string helpers look up a string or plural resource, fill in any format arguments and then
 * parse the result as HTML through toHtmlSpan. clicks and textChanges turn view callbacks into
 * cold flows that register a listener when collected and remove it when collection ends, and
 * throttleFirst can be chained after them. The rest covers tinting, ripples, pixel conversion,
 * view state, locale, sharing and small collection and string tasks.
 */
package com.elviren.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.net.Uri
import android.os.Build
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.util.SparseArray
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.IdRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.net.MailTo
import androidx.core.os.ConfigurationCompat
import androidx.core.view.children
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.model.KeyPath
import com.elviren.logging.AppLogger
import com.elviren.util.ui.getAppColor
import java.util.Locale
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart

fun Context.getHtmlSpannedString(@StringRes id: Int): Spanned {
    val string = getString(id)
    return string.toHtmlSpan()
}

/**
 * Format arguments are filled in before HTML parsing, so markup inside an argument is parsed too;
 * for example, passing name.boldify() shows the name in bold.
 */
fun Context.getHtmlSpannedString(@StringRes id: Int, vararg formatArgs: Any): Spanned {
    val string = getString(id, *formatArgs)
    return string.toHtmlSpan()
}

/**
 * The quantity only picks the plural form; it appears in the text only if it is also passed as a
 * format argument.
 */
fun Context.getQuantityHtmlSpannedString(@PluralsRes id: Int, quantity: Int): Spanned {
    val string = resources.getQuantityString(id, quantity)
    return string.toHtmlSpan()
}

fun Context.getQuantityHtmlSpannedString(
    @PluralsRes id: Int,
    quantity: Int,
    vararg formatArgs: Any
): Spanned {
    val string = resources.getQuantityString(id, quantity, *formatArgs)
    return string.toHtmlSpan()
}

/**
 * Relaunches the same activity class in a cleared task; the zero transitions after startActivity
 * and after finish suppress both the enter and exit animations.
 */
fun Activity.restartActivity() {
    val intent = Intent(this, this::class.java)
    intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
        Intent.FLAG_ACTIVITY_CLEAR_TASK
    startActivity(intent)
    overridePendingTransition(0, 0)
    finish()
    overridePendingTransition(0, 0)
}

/**
 * A view holds a single click listener, so collecting this replaces any listener set before, and
 * closing the flow sets the listener to null.
 */
fun View.clicks(): Flow<Unit> = callbackFlow {
    setOnClickListener {
        trySend(Unit)
    }
    awaitClose { setOnClickListener(null) }
}

/**
 * The first value in each window is passed on and the rest are dropped, with windows aligned to
 * when collection started. With a window of 500 and collection starting at 0, values at 100 and
 * 300 give only the one at 100; a value at 1200 moves the start to 1000 and is emitted.
 */
fun <T> Flow<T>.throttleFirst(windowDuration: Long): Flow<T> = flow {
    var windowStartTime = System.currentTimeMillis()
    var isEmitted = false

    collect { value ->
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - windowStartTime

        if (delta >= windowDuration) {
            windowStartTime += (delta / windowDuration) * windowDuration
            isEmitted = false
        }

        if (!isEmitted) {
            emit(value)
            isEmitted = true
        }
    }
}

/**
 * The current text is emitted first through onStart, then the text after each change.
 */
fun EditText.textChanges(): Flow<CharSequence?> {
    return callbackFlow<CharSequence?> {
        val listener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                trySend(s)
            }
        }
        addTextChangedListener(listener)
        awaitClose { removeTextChangedListener(listener) }
    }.onStart { emit(text) }
}

fun Activity.getHtmlSpannedString(@StringRes id: Int): Spanned {
    val string = getString(id)
    return string.toHtmlSpan()
}

fun Activity.getHtmlSpannedString(@StringRes id: Int, vararg formatArgs: Any): Spanned {
    val string = getString(id, *formatArgs)
    return string.toHtmlSpan()
}

fun ImageView.setDrawableTint(@ColorRes color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.getColor(color)))
}

fun ImageView.setDrawableTintFromColor(@ColorInt color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color))
}

/**
 * The same filter covers both the absolute and relative drawable arrays, since a drawable may be
 * set through either; the lazy filter is built only if at least one drawable is non-null.
 */
fun TextView.setTextViewDrawableColor(@ColorRes color: Int) {
    val colorFilter by lazy {
        PorterDuffColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN)
    }
    for (drawable in compoundDrawables) {
        drawable?.colorFilter = colorFilter
    }
    for (drawable in compoundDrawablesRelative) {
        drawable?.colorFilter = colorFilter
    }
}

fun ImageView.setDrawableTintColorAttribute(@AttrRes color: Int) {
    ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(context.getAppColor(color)))
}

fun Fragment.getHtmlSpannedString(@StringRes id: Int): Spanned {
    val string = getString(id)
    return string.toHtmlSpan()
}

fun Fragment.getHtmlSpannedString(@StringRes id: Int, vararg formatArgs: Any): Spanned {
    val string = getString(id, *formatArgs)
    return string.toHtmlSpan()
}

fun Fragment.getQuantityHtmlSpannedString(@PluralsRes id: Int, quantity: Int): Spanned {
    val string = resources.getQuantityString(id, quantity)
    return string.toHtmlSpan()
}

fun Fragment.getQuantityHtmlSpannedString(
    @PluralsRes id: Int,
    quantity: Int,
    vararg formatArgs: Any
): Spanned {
    val string = resources.getQuantityString(id, quantity, *formatArgs)
    return string.toHtmlSpan()
}

/**
 * Flag 0 selects legacy HTML parsing.
 */
fun String.toHtmlSpan(): Spanned = Html.fromHtml(this, 0)

/**
 * Takes the first character of each word with its case unchanged, so " ann lee " gives "al".
 */
fun String.getInitials(): String {
    val trimmed = this.trim()
    if (trimmed.isEmpty()) {
        return ""
    }
    // The text is split on single spaces, and the empty parts that consecutive spaces give are
    // skipped. For example, "Ann  Lee" gives "AL".
    val values = trimmed.split(" ").filter { it.isNotEmpty() }
    if (values.isEmpty()) {
        return ""
    }
    val sb = StringBuilder()
    try {
        for (name in values) sb.append(name[0])
    } catch (e: StringIndexOutOfBoundsException) {
        AppLogger.e(e)
    }
    return sb.toString()
}

/**
 * Converts pixels to dp with the system display density and truncates; at density 2.75, 100.dp is
 * 36.
 */
val Int.dp: Int
    get() = (this / Resources.getSystem().displayMetrics.density).toInt()

/**
 * Converts dp to pixels and truncates; at density 2.75, 16.px is 44.
 */
val Int.px: Int
    get() = (this * Resources.getSystem().displayMetrics.density).toInt()

fun View.toggleVisibilityGone() {
    this.visibility = if (this.visibility == View.VISIBLE) View.GONE else View.VISIBLE
}

fun View.toggleVisibilityInvisible() {
    this.visibility = if (this.visibility == View.VISIBLE) View.INVISIBLE else View.VISIBLE
}

/**
 * Pairs elements lazily in order and stops at the shorter input; [1, 2, 3] with [a, b] gives (1,
 * a) and (2, b).
 */
fun <T, U> seqs(it1: Iterable<T>, it2: Iterable<U>): Sequence<Pair<T, U>> =
    sequence { yieldAll(it1) }.zip(sequence { yieldAll(it2) })

/**
 * The "**" key path matches every layer, and color is used as a color resource id, resolved each
 * time the callback runs.
 */
fun LottieAnimationView.changeLottieColorFilter(color: Int) = addValueCallback(
    KeyPath("**"),
    LottieProperty.COLOR_FILTER
) { _ ->
    PorterDuffColorFilter(
        ContextCompat.getColor(this.context, color),
        PorterDuff.Mode.SRC_ATOP
    )
}

/**
 * Every element equal to old is replaced in a new list, and the receiver is left unchanged.
 */
fun <E> Iterable<E>.replace(old: E, new: E): List<E> = map { if (it == old) new else it }

/**
 * Each child writes its hierarchy state into one array keyed by view id, so restoreChildViewStates
 * needs views with the same ids.
 */
fun ViewGroup.saveChildViewStates(): SparseArray<Parcelable> = SparseArray<Parcelable>().apply {
    children.forEach { it.saveHierarchyState(this) }
}

fun ViewGroup.restoreChildViewStates(childViewStates: SparseArray<Parcelable>) {
    children.forEach { it.restoreHierarchyState(childViewStates) }
}

fun Context.getCurrentLocale(): Locale {
    val configuration = resources.configuration
    // The first locale in the configuration's list is used; the !! throws if that list is empty.
    return ConfigurationCompat.getLocales(configuration).get(0)!!
}

fun Configuration.getCurrentLocale(): Locale {
    return ConfigurationCompat.getLocales(this).get(0)!!
}

/**
 * The theme attribute is resolved to a drawable resource id, and the result replaces any existing
 * background.
 */
fun View.addRipple() = with(TypedValue()) {
    context.theme.resolveAttribute(android.R.attr.selectableItemBackground, this, true)
    background = ContextCompat.getDrawable(context, resourceId)
}

fun View.addCircleRipple() = with(TypedValue()) {
    context.theme.resolveAttribute(
        android.R.attr.selectableItemBackgroundBorderless,
        this,
        true
    )
    background = ContextCompat.getDrawable(context, resourceId)
}

/**
 * The checked state is set only when it differs from the requested one.
 */
fun SwitchCompat.setCheckIfNotEqualToPreviousState(shouldCheck: Boolean) {
    if (this.isChecked == shouldCheck) {
        return
    }
    this.isChecked = shouldCheck
}

fun RadioGroup.setCheckIfNotEqualToPreviousState(@IdRes toCheck: Int) {
    if (this.checkedRadioButtonId == toCheck) {
        return
    }
    this.check(toCheck)
}

/**
 * Same ripple as addCircleRipple, but set as the foreground so the existing background is kept.
 */
fun View.addCircleRippleForeground() = with(TypedValue()) {
    context.theme.resolveAttribute(
        android.R.attr.selectableItemBackgroundBorderless,
        this,
        true
    )
    foreground = ContextCompat.getDrawable(context, resourceId)
}

/**
 * Elements found in only one of the two collections; duplicates collapse, so [1, 2, 2, 3] and [3,
 * 4] give {1, 2, 4}.
 */
fun <E> Collection<E>.symmetricDifference(other: Collection<E>): Set<E> {
    val thisSet = this subtract other.toSet()
    val otherSet = other subtract this.toSet()

    return thisSet union otherSet
}

/**
 * The text is not escaped, so any markup in it stays markup when the result is parsed as HTML.
 */
fun String.boldify(): String = "<b>$this</b>"

/**
 * Builds a plain-text send intent and opens it through a chooser with the given title.
 */
fun Fragment.shareTextWithIntentChooser(text: String, title: String) {
    Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, text)
        type = "text/plain"
    }.let {
        startActivity(Intent.createChooser(it, title))
    }
}

/**
 * The prefix check is case-sensitive; manufacturer "acme" with model "X1" gives "Acme X1", while
 * model "acme X1" gives "Acme X1" with no repeated name.
 */
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER
    val model = Build.MODEL
    if (model.startsWith(manufacturer)) {
        return capitalize(model)
    } else {
        return capitalize(manufacturer) + " " + model
    }
}

// Upper-cases the first letter of every whitespace-separated word.
private fun capitalize(str: String): String {
    if (TextUtils.isEmpty(str)) {
        return str
    }
    val chars = str.toCharArray()
    var capitalizeNext = true
    val sb = StringBuilder()
    for (c in chars) {
        // A non-letter after whitespace leaves the flag set, so "2nd" becomes "2Nd"; letters
        // elsewhere keep their case.
        if (capitalizeNext && Character.isLetter(c)) {
            sb.append(Character.toUpperCase(c))
            capitalizeNext = false
        } else {
            if (Character.isWhitespace(c)) {
                capitalizeNext = true
            }
            sb.append(c)
        }
    }
    return sb.toString()
}

/**
 * Percent-encodes every character except the URI unreserved set.
 */
fun String.toEncodedUri(): String = Uri.encode(this)

/**
 * Expects a mailto: URI and parses its address, headers and body.
 */
fun String.toMailTo(): MailTo = MailTo.parse(this)
