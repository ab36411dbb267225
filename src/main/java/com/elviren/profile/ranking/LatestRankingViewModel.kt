/*
 * Requests the points ranking once, when the view model is built, and publishes this month's user
 * entry and ranking list as read-only observable state.
 */
package com.elviren.profile.ranking

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.elviren.basedomain.Either
import com.elviren.basedomain.base.BaseUseCase
import com.elviren.basedomain.usecase.profile.GetPointsRanking
import com.elviren.baseui.base.BaseViewModel
import com.elviren.testhelpermodule.test.CoroutineContextProvider
import com.elviren.util.asLiveData

class LatestRankingViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    getPointsRanking: GetPointsRanking
) : BaseViewModel(coroutineContextProvider) {

    private val _rankingState = MutableLiveData<RankingState>()
    /**
     * Observers get this read-only view; only this class writes _rankingState.
     */
    val rankingState: LiveData<RankingState> = _rankingState.asLiveData()

    init {
        // The use case takes no parameters, and its result arrives in this callback.
        getPointsRanking(BaseUseCase.None()) { result ->
            // Failures are ignored; only a successful result updates the state
            if (result is Either.Right) {
                // Only the thisMonth fields are kept, so until the first success rankingState
                // holds no value.
                _rankingState.value = result.b.run {
                    RankingState(userRanking.thisMonth, ranking.thisMonth)
                }
            }
        }
    }
}
