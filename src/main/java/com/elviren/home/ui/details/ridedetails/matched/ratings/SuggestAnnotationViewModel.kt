/*
 * Keeps an editable list of up to five annotation entries for a rating screen, keeps a
 * submit-button flag in step with it, and sends the entries that have text to the
 * SuggestAnnotations use case. Each add, delete and edit sets a new list on _annotations instead
 * of changing the old one. Delete and edit recompute the button flag.
 */
package com.elviren.home.ui.details.ridedetails.matched.ratings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.model.core.Success
import com.elviren.basedomain.usecase.profile.Annotation
import com.elviren.basedomain.usecase.profile.SuggestAnnotations
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class SuggestAnnotationViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val suggestAnnotations: SuggestAnnotations
) :
    BaseViewModel(coroutineContextProvider) {

    /**
     * Starts with one empty entry, so the !! reads below find a list; that first entry is not
     * marked new.
     */
    private val _annotations =
        MutableLiveData<List<AnnotationWithIndex>>(listOf(AnnotationWithIndex(0, "", false)))
    val annotations: LiveData<List<AnnotationWithIndex>> = _annotations.asLiveData()

    private val _submitAnnotations = MutableLiveData<Resource<Success>>()
    val submitAnnotations: LiveData<Resource<Success>> = _submitAnnotations.asLiveData()

    private val _btnState = MutableLiveData<Boolean>(false)
    val btnState: LiveData<Boolean> = _btnState.asLiveData()

    companion object {
        // With indices 0 to 4, any add beyond five entries is ignored.
        private const val MAX_ANNOTATIONS = 5
    }

    fun onNewAnnotationRequested() {
        val currAnnotations = _annotations.value!!
        val index = currAnnotations.size
        // The index equals the current size, so once five entries exist this returns and nothing
        // is added.
        if (index >= MAX_ANNOTATIONS) return
        val newAnnotations = currAnnotations + AnnotationWithIndex(index, "", true)
        _annotations.value = mapDelete(newAnnotations)
    }

    fun onAnnotationDelete(indexToDelete: Int) {
        val l = _annotations.value!!
        val newAnnotations = l.toMutableList()
        newAnnotations.removeAt(indexToDelete)
        val change = mapDelete(newAnnotations.toList())
        // Renumbers entries so each index matches its position again, which onAnnotationChanged
        // relies on; deleting position 1 of [0,1,2] gives [0,1].
        val newList = change.mapIndexed { i, annotationWithIndex ->
            annotationWithIndex.copy(
                index = i
            )
        }
        _annotations.value = newList
        validateButton(newList)
    }

    private fun mapDelete(newList: List<AnnotationWithIndex>): List<AnnotationWithIndex> {
        return when {
            // Growing from one entry to two flags both as new; deleting back to one clears the
            // flag.
            newList.size > 1 -> newList.map { annø -> annø.copy(isNew = true) }
            else -> newList.map { annø -> annø.copy(isNew = false) }
        }
    }

    fun onAnnotationChanged(newAnnotation: AnnotationWithIndex) {
        val old = _annotations.value!!.toMutableList()
        val newList = old.map {
            // If no index matches, the list comes back unchanged.
            if (it.index == newAnnotation.index) {
                newAnnotation
            } else
                it
        }

        _annotations.value = newList
        validateButton(newList)
    }

    private fun validateButton(newList: List<AnnotationWithIndex>) {
        // Adding skips this check, since an empty new entry cannot change the result.
        val newState = newList.any {
            it.value.isNotEmpty()
        }

        _btnState.value = newState
    }

    fun onSubmitClicked() {
        executeUseCase(_submitAnnotations,
            { it },
            {
                // The list is read when the use case runs, so entries without text are dropped and
                // not sent.
                val filtered = _annotations.value!!.filter {
                    it.value.isNotEmpty()
                }.map {
                    Annotation(it.value)
                }

                val params =
                    SuggestAnnotations.SuggestAnnotationsParams(filtered)
                suggestAnnotations.execute(
                    params
                )
            })
    }
}
