/*
 * Pairs a located address with a comment, and the subtype records where the result came from so
 * callers can branch exhaustively on it. Every subtype overrides comment. Only the company variant
 * also overrides the address, and only it is a data class, so it alone compares by value.
 */
package com.elviren.basedomain.model.ridewizard

import com.elviren.basedomain.model.AddressWithLocation

sealed class SearchResult(
    open val addressWithLocation: AddressWithLocation,
    open val comment: String
) {
    class InternetSearchResult(
        addressWithLocation: AddressWithLocation,
        override val comment: String
    ) : SearchResult(addressWithLocation, comment)

    class HistorySearchResult(
        addressWithLocation: AddressWithLocation,
        override val comment: String
    ) : SearchResult(addressWithLocation, comment)

    class Favorite(
        val name: String,
        addressWithLocation: AddressWithLocation,
        override val comment: String
    ) : SearchResult(addressWithLocation, comment)

    /**
     * Because name defaults to HOME and sits before comment, a caller keeping the default must
     * pass comment as a named argument.
     */
    class Home(
        addressWithLocation: AddressWithLocation,
        val name: String = "HOME",
        override val comment: String
    ) : SearchResult(addressWithLocation, comment)

    class Work(
        addressWithLocation: AddressWithLocation,
        val name: String = "WORK",
        override val comment: String
    ) : SearchResult(addressWithLocation, comment)

    data class CompanySearchResult(
        override val addressWithLocation: AddressWithLocation,
        val name: String,
        val parkingPlaceState: ParkingLocationState,
        override val comment: String
    ) : SearchResult(addressWithLocation, comment)
}
