/*
 * Wraps a list of suggested sites as one value for site assignment.
 */
package com.elviren.basedomain.usecase.siteassignment

import com.elviren.basedomain.model.SuggestedSite

data class SuggestedSites(val sites: List<SuggestedSite>)
