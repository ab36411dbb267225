package com.elviren.basedata.remote.model

import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.ridewizard.ParkingLocationState
import com.elviren.basedomain.model.ridewizard.SearchResult
import com.elviren.basedomain.model.ridewizard.SearchResult.CompanySearchResult
import com.elviren.basedomain.model.ridewizard.SearchResult.Favorite
import com.elviren.basedomain.model.ridewizard.SearchResult.HistorySearchResult
import com.elviren.basedomain.model.ridewizard.SearchResult.Home
import com.elviren.basedomain.model.ridewizard.SearchResult.InternetSearchResult
import com.elviren.basedomain.model.ridewizard.SearchResult.Work
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.basedomain.repository.InternetLocationSearchResult

internal fun QuickSearchResultRemote.toDomainModel(areParkingPlacesEnabledFromCompany: Boolean): SearchResult {
    val data = AddressWithLocation(address.toStreetAddress(),location.toDomainModel())
    val comment = comment ?: ""
    // source must be exactly one of these three lowercase strings; anything else, for example
    // "Search", throws.
    return when(source) {
        "search" -> InternetSearchResult(data, comment)
        "history" -> HistorySearchResult(data, comment)
        "poi" -> extractPoiType(data, comment, areParkingPlacesEnabledFromCompany)
        else -> throw IllegalStateException("Invalid search category")
    }
}

private fun QuickSearchResultRemote.extractPoiType(addressWithLocation:AddressWithLocation, comment: String, areParkingPlacesEnabledFromCompany: Boolean) = when(poiType) {
    "company" -> {
        // Company parking ignores the company-wide flag, and a null providesParkingPlace counts as
        // Unavailable.
        val pmState = if(providesParkingPlace == true) ParkingLocationState.Available else ParkingLocationState.Unavailable
        CompanySearchResult(addressWithLocation, label, pmState, comment)
    }
    "user" -> {
        // HOME and WORK are reserved labels matched case-sensitively; any other label, including
        // "home", becomes a named Favorite.
        when(label) {
            "HOME" -> Home(addressWithLocation, comment = comment)
            "WORK" -> Work(addressWithLocation, comment = comment)
            else -> Favorite(label, addressWithLocation, comment)
        }
    }
    "site" -> {
        // The company flag wins, so with it false a site with providesParkingPlace = true still
        // gets DisabledFromCompany.
        val parkingState = when {
            !areParkingPlacesEnabledFromCompany -> ParkingLocationState.DisabledFromCompany
            providesParkingPlace == true -> ParkingLocationState.Available
            else -> ParkingLocationState.Unavailable
        }
        CompanySearchResult(
            addressWithLocation = addressWithLocation,
            label,
            parkingState,
            comment
        )
    }


    else -> throw IllegalStateException("Invalid poi type")
}

internal fun QuickSearchResultRemote.toSearchResultNew(): InternetLocationSearchResult =
  InternetLocationSearchResult(
    AddressWithComment(
      addressWithLocation = AddressWithLocation(address.toStreetAddress(), location.toDomainModel()),
      comment = comment ?: ""
    )
  )
