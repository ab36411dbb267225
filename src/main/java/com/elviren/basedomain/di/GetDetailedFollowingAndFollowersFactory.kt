/*
 * Creates GetDetailedFollowingAndFollowers from the CommunityRepository resolved in the Koin
 * scope; the parameters holder is unused and each call yields a fresh instance.
 */
package com.elviren.basedomain.di

import com.elviren.basedomain.repository.CommunityRepository
import com.elviren.basedomain.usecase.profile.GetDetailedFollowingAndFollowers
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val GetDetailedFollowingAndFollowersFactory = { scope: Scope, _: ParametersHolder ->
    GetDetailedFollowingAndFollowers(communityRepository = scope.get<CommunityRepository>())
}
