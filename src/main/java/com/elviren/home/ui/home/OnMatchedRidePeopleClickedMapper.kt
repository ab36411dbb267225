/*
 * Returns the given matched ride people redirect result unchanged, so it can be passed wherever a
 * mapping function of that type is expected.
 */
package com.elviren.home.ui.home

import com.elviren.basedomain.usecase.home.MatchedRidePeopleClickedRedirectResult

object OnMatchedRidePeopleClickedMapper :
    (MatchedRidePeopleClickedRedirectResult) -> MatchedRidePeopleClickedRedirectResult {
    override fun invoke(
        useCase: MatchedRidePeopleClickedRedirectResult
    ): MatchedRidePeopleClickedRedirectResult {
        return useCase
    }
}
