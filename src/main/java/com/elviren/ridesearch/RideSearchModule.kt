package com.elviren.ridesearch

import com.elviren.basedomain.usecase.profile.GetPastMatchedRideWithAnotherUser
import com.elviren.ridesearch.mainpage.RideSearchViewModel
import com.elviren.ridesearch.searchresults.RideSearchResultDetailsViewModel
import com.elviren.ridesearch.searchresults.SearchResultsViewModel
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.module

/**
 * The ride search tab's Koin module: its three view models and the one use case the domain's use
 * case module does not register.
 */
val rideSearchModule = module {
    viewModelOf(::RideSearchViewModel)
    viewModelOf(::SearchResultsViewModel)
    viewModelOf(::RideSearchResultDetailsViewModel)
    factoryOf(::GetPastMatchedRideWithAnotherUser)
}
