/*
 * Holds the note text as a string-resource id; getGenderNoteText posts one fixed id that the
 * fragment observes and renders.
 */
package com.elviren.settings.ui.start.info.gendernote

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.R
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class GenderNoteViewModel(
    coroutineContextProvider: CoroutineContextProvider
) : BaseViewModel(coroutineContextProvider) {

    private val _textItem = MutableLiveData<Int>()
    val textItem: LiveData<Int> = _textItem.asLiveData()

    fun getGenderNoteText() {
        // postValue delivers on a later main-thread pass, and repeated calls post the same id.
        _textItem.postValue(R.string.gender_note_description)
    }
}
