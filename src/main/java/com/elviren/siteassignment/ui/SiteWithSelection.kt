/*
 * Pairs a suggested site with a flag marking it as the selected one.
 */
package com.elviren.siteassignment.ui

import com.elviren.basedomain.model.SuggestedSite

data class SiteWithSelection(val suggestedSite:SuggestedSite,
                             val isSelected:Boolean)
