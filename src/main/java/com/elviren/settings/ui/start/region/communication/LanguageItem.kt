/*
 * Holds one choosable communication language; its title and description are passed through right
 * into the radio-button base.
 */
package com.elviren.settings.ui.start.region.communication

import com.elviren.basedomain.right
import com.elviren.basedomain.usecase.settings.Language
import com.elviren.settings.ui.start.RadioBtnChoiceItem

data class LanguageItem(
    val titleString: String,
    val descrString: String,
    override val isSelected: Boolean,
    val language: Language
) : RadioBtnChoiceItem(right(titleString), right(descrString), isSelected)
