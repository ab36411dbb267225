/*
 * Caches the last suggested-site list in memory only. setSites replaces the whole list and clear()
 * empties it.
 */
package com.elviren.basedata.local.dao

import com.elviren.basedata.remote.model.SuggestedSiteRemote

class SiteDao {

    private var cachedSuggestedSites: List<SuggestedSiteRemote> = listOf()

    fun getCachedSuggestedSites(): List<SuggestedSiteRemote> {
        return cachedSuggestedSites
    }

    fun setSites(list: List<SuggestedSiteRemote>) {
        cachedSuggestedSites = list
    }

    fun clear() {
        cachedSuggestedSites = listOf()
    }
}
