/*
 * Supplies subclasses with coroutine contexts from the provider and runs suspend use cases into
 * LiveData as Resource states. executeUseCase first posts Loading on the calling thread, then
 * launches in viewModelScope on the IO context. It posts Error with the failure for a Left, or
 * Success with the mapped value for a Right. The liveData-first overload simply forwards to the
 * extension.
 */
package com.elviren.baseui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.failure.Failure
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

open class BaseViewModel constructor(coroutineContextProvider: CoroutineContextProvider) : ViewModel() {
    public val ioContext: CoroutineContext = coroutineContextProvider.IO

    public val mainContext: CoroutineContext = coroutineContextProvider.Main

    protected val backgroundContext: CoroutineContext = coroutineContextProvider.Background

    fun <UIResult, DomainResult> MutableLiveData<Resource<UIResult>>.executeUseCase(
        mapper: (DomainResult) -> UIResult,
        getResult: suspend () -> Either<Failure, DomainResult>
    ) {
        // postValue is used throughout so the IO coroutine may publish. Because LiveData
        // dispatches only the latest pending posted value, a very fast result can replace Loading
        // before observers see it.
        this.postValue(Resource.Loading())
        viewModelScope.launch(ioContext) {
            when (val data = getResult()) {
                is Either.Left -> postValue(Resource.Error(failure = data.a))
                is Either.Right -> {
                    try {
                        val uiResult = mapper(data.b)
                        postValue(Resource.Success(uiResult))
                    } catch (exception: Exception) {
                        postValue(Resource.Error(failure = Failure.MappingFailure))
                    }
                }
            }
        }
    }

    /**
     * The same for callers that pass the live data first: Loading, then Success with the mapped
     * result or Error with the failure.
     */
    @JvmName("executeUseCaseFor")
    fun <UIResult, DomainResult> executeUseCase(
        liveData: MutableLiveData<Resource<UIResult>>,
        mapper: (DomainResult) -> UIResult,
        useCase: suspend () -> Either<Failure, DomainResult>
    ) = liveData.executeUseCase(mapper, useCase)
}
