package com.elviren.basedata.local.dao

import com.elviren.basedata.remote.model.RankingCategorizedRemote
import com.elviren.basedata.remote.model.UserRankingCategorizedRemote

/**
 * Keeps the latest overall and per-user ranking results in memory; the setters are private, so
 * they change only through setRanking, setUserRanking and clear.
 */
class RankingDao {

    var rankingCategorizedRemote: RankingCategorizedRemote? = null
        private set

    var userRankingCategorizedRemote: UserRankingCategorizedRemote? = null
        private set


    fun setRanking(rankingCategorizedRemote: RankingCategorizedRemote) {
        this.rankingCategorizedRemote = rankingCategorizedRemote
    }

    fun setUserRanking(userRankingCategorizedRemote: UserRankingCategorizedRemote) {
        this.userRankingCategorizedRemote = userRankingCategorizedRemote
    }

    fun clear() {
        // Both results go back to null, as before the first set.
        userRankingCategorizedRemote = null
        rankingCategorizedRemote = null
    }
}
