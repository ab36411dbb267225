/*
 * Drives a screen for blocking a person, either by picking from recent co-travellers or by typing
 * a first and last name. onCreateView loads the co-traveller list into lastPeopleTravelledWith,
 * and searchForPersonToBlock filters that loaded list into lastPeopleTravelledWithFiltered, so it
 * yields results only after the load has succeeded. Name edits are held in two LiveData fields
 * that onBlockPerson reads when it runs. Each use case goes through the inherited executeUseCase
 * with a target LiveData, a result mapper and the suspending call.
 */
package com.elviren.settings.ui.start.security.addblocked

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.settings.BlockPerson
import com.elviren.basedomain.usecase.settings.GetLastPeopleTravelledWith
import com.elviren.basedomain.usecase.settings.LastPersonTravelledWith
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData
import kotlinx.coroutines.launch

class AddBlockedPersonViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    private val getLastPeopleTravelledWith: GetLastPeopleTravelledWith,
    private val blockPerson: BlockPerson
) :
    BaseViewModel(coroutineContextProvider) {

    private var currentSearch: String = ""
    private val _lastPeopleTravelledWith = MutableLiveData<Resource<List<LastPersonTravelledWith>>>()
    val lastPeopleTravelledWith: LiveData<Resource<List<LastPersonTravelledWith>>> = _lastPeopleTravelledWith.asLiveData()

    private val _lastPeopleTravelledWithFiltered = MutableLiveData<Resource<List<LastPersonTravelledWith>>>()
    val lastPeopleTravelledWithFiltered: LiveData<Resource<List<LastPersonTravelledWith>>> = _lastPeopleTravelledWithFiltered.asLiveData()

    /**
     * Separate from _blockPersonResult so a block from typed names (onBlockPerson) and a block
     * from a picked person (blockPerson) report on different streams.
     */
    private val _blockPersonByNameResult = MutableLiveData<Resource<Unit>>()
    val blockPersonByNameResult: LiveData<Resource<Unit>> = _blockPersonByNameResult.asLiveData()

    private val _blockPersonResult = MutableLiveData<Resource<Unit>>()
    val blockedPersonResult: LiveData<Resource<Unit>> = _blockPersonResult.asLiveData()

    /**
     * Starts as an empty string, so onBlockPerson sends empty names if the user never typed
     * anything.
     */
    private val _personToAddFirstName = MutableLiveData("")
    val personToAddFirstName: LiveData<String> = _personToAddFirstName.asLiveData()

    private val _personToAddLastName = MutableLiveData("")
    val personToAddLastName: LiveData<String> = _personToAddLastName.asLiveData()

    fun onFirstNameChanged(firstName: String) {
        _personToAddFirstName.value = firstName
    }

    fun onLastNameChanged(lastName: String) {
        _personToAddLastName.value = lastName
    }

    fun onCreateView() {
        executeUseCase(
            _lastPeopleTravelledWith,
            { it.people },
            { getLastPeopleTravelledWith.execute(BaseUseCase.None()) }
        )
    }

    fun blockPerson(firstName : String, lastName: String) {
        executeUseCase(
                _blockPersonResult,
                {},
                { blockPerson.execute(BlockPerson.BlockPersonParams(firstName, lastName)) }
        )
    }

    fun onBlockPerson() {
        executeUseCase(
                _blockPersonByNameResult,
                {},
                {
                    // Reads the name fields when the call runs, not when onBlockPerson was called;
                    // a null value falls back to an empty string.
                    blockPerson.execute(
                            BlockPerson.BlockPersonParams(
                                    firstName = _personToAddFirstName.value ?: "",
                                    lastName = _personToAddLastName.value ?: ""
                            )
                    )
                }
        )
    }

    fun searchForPersonToBlock(currentNameForPersonToBlock: String) {
        currentSearch = currentNameForPersonToBlock
        // Runs on ioContext, which is why the updates below use postValue rather than setting
        // value directly.
        viewModelScope.launch(ioContext) {
            if (currentNameForPersonToBlock.isEmpty()) {
                // An empty search reposts the full list on the unfiltered stream and leaves the
                // filtered stream holding its last result.
                _lastPeopleTravelledWith.postValue(_lastPeopleTravelledWith.value)
            } else {
                val list = _lastPeopleTravelledWith.value
                // Filtering happens only after the full list has loaded as Success; while it is
                // loading or has failed, nothing is posted.
                if (list != null && list is Resource.Success) {
                    val data = list.data
                    _lastPeopleTravelledWithFiltered.postValue(Resource.Loading())
                    _lastPeopleTravelledWithFiltered.postValue(
                        Resource.Success(
                            data!!.filter {
                                // Case-insensitive match on either name or on "first last", so
                                // "ann sm" matches Ann Smith only through the joined full name,
                                // while "smi" matches on lastName.
                                it.firstName.contains(currentNameForPersonToBlock, ignoreCase = true) ||
                                        it.lastName.contains(currentNameForPersonToBlock, ignoreCase = true) ||
                                        "${it.firstName} ${it.lastName}".contains(currentNameForPersonToBlock, ignoreCase = true)
                            }
                        )
                    )
                }
            }
        }
    }
}
