package com.elviren.basedata.local.dao

import com.elviren.basedata.remote.TwoGoApiService
import com.elviren.basedata.remote.model.MemberRemote
import com.elviren.basedata.remote.model.base.parseResponse
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.Clock
import java.util.Collections
import java.util.concurrent.TimeUnit

/**
 * Caches follow suggestions fetched from the API and refetches them at most once per
 * REFRESH_TIME_MINS through getFollowSuggestions, which holds a mutex so concurrent callers
 * trigger one fetch. forceRefresh can also be called directly, outside that lock.
 */
class FollowSuggestionsDao(private val clock: Clock, private val apiService: TwoGoApiService) {
    private val followSuggestions = mutableListOf<MemberRemote>()
    /**
     * Zero means the first getFollowSuggestions call always fetches, and clear restores that.
     */
    private var nextRefreshTime = 0L
    private val mutex = Mutex()

    fun clear() {
        followSuggestions.clear()
        nextRefreshTime = 0L
    }

    private fun shouldRefresh(): Boolean {
        return clock.millis() >= nextRefreshTime
    }

    suspend fun forceRefresh() {
        // If parsing throws, the block below never runs, so the old list and refresh time stay as
        // they were.
        apiService.getFollowSuggestions().parseResponse().let { response ->
            followSuggestions.clear()
            followSuggestions.addAll(response)
            // A refresh at clock time 10,000 ms sets the next one due at 70,000 ms.
            nextRefreshTime = clock.millis() + TimeUnit.MINUTES.toMillis(REFRESH_TIME_MINS)
        }
    }

    suspend fun getFollowSuggestions(): List<MemberRemote> {
        mutex.withLock {
            if (shouldRefresh()) {
                forceRefresh()
            }
            // This is a read-only copy of the live list, so a later refresh does not change
            // what callers hold.
            return Collections.unmodifiableList(followSuggestions.toList())
        }
    }

    companion object {
        const val REFRESH_TIME_MINS = 1L
    }
}
