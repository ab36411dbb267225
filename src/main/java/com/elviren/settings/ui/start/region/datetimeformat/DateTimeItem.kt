/*
 * A radio choice row that also carries the TimeLocale handed to the view model when the row is
 * tapped.
 */
package com.elviren.settings.ui.start.region.datetimeformat

import com.elviren.basedomain.Either
import com.elviren.basedomain.usecase.settings.TimeLocale
import com.elviren.settings.ui.start.RadioBtnChoiceItem

data class DateTimeItem(
    override val title: Either<Int, String>,
    override val descr: Either<Int, String>,
    override val isSelected: Boolean,
    val localeType: TimeLocale
) : RadioBtnChoiceItem(title, descr, isSelected)
