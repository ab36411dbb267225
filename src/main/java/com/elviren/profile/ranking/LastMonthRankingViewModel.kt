/*
 * Loads the points ranking once, when the view model is created, and publishes last month's top
 * three, the remaining entries and the user's own entry, plus a loading flag wrapped in Event.
 */
package com.elviren.profile.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.base_ui.Resource
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.onFailure
import com.elviren.basedomain.usecase.profile.GetPointsRanking
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asEventLiveData
import com.elviren.util.asLiveData
import com.elviren.util.misc.Event

class LastMonthRankingViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    getPointsRanking: GetPointsRanking
) : BaseViewModel(coroutineContextProvider) {

    private val _rankingState = MutableLiveData<LastMonthRankingState>()
    val rankingState = _rankingState.asLiveData()

    private val _loading = MutableLiveData<Resource<Boolean>>()
    val loading: LiveData<Event<Resource<Boolean>>> = _loading.asEventLiveData()

    init {
        // Set before the call, so observers see loading before any result arrives.
        _loading.value = Resource.Loading(true)
        getPointsRanking(BaseUseCase.None()) {
            when (it) {
                is Either.Right -> {
                    val value = it.b
                    _loading.value = Resource.Success(true)
                    val lastMonth = value.ranking.lastMonth
                    val userLastMonth = value.userRanking.lastMonth
                    // Example: with five entries take(3) gives the first three and drop(3) the
                    // last two; with two entries the rest list is empty.
                    _rankingState.value = LastMonthRankingState(
                        lastMonth.take(3),
                        userLastMonth,
                        lastMonth.drop(3)
                    )
                }
                is Either.Left -> Unit
            }
            // A failed result also ends loading with Success(true) and leaves rankingState unset.
            it.onFailure {
                _loading.value = Resource.Success(true)
            }
        }
    }
}
