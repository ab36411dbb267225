/*
 * Loads the points ranking once at construction and publishes it through rankingState, with the
 * all-time list split into its first three entries and the rest, next to the user's own all-time
 * ranking. Observers see no value until the use case returns a successful result.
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

class AllTimeRankingViewModel(
    coroutineContextProvider: CoroutineContextProvider,
    getPointsRanking: GetPointsRanking
) : BaseViewModel(coroutineContextProvider) {

    private val _rankingState = MutableLiveData<AllTimeRankingState>()
    val rankingState: LiveData<AllTimeRankingState> = _rankingState.asLiveData()

    init {
        getPointsRanking(BaseUseCase.None()) {
            // Failures are ignored; only a successful result updates the state
            if (it is Either.Right) {
                val result = it.b
                val allTime = result.ranking.allTime
                // With five all-time entries, top3 gets entries 0–2 and restOfRankings 3–4; with
                // two entries, top3 gets both and restOfRankings is empty.
                _rankingState.value = AllTimeRankingState(
                    top3 = allTime.take(3),
                    userRanking = result.userRanking.allTime,
                    restOfRankings = allTime.drop(3)
                )
            }
        }
    }
}
