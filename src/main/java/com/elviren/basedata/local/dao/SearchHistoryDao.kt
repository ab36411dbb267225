/*
 * Keeps a list of search history entries, each holding an address, a coordinate pair and a
 * comment, as one JSON string in SharedPreferences and mirrors that list in a StateFlow. The flow
 * is seeded from storage when the DAO is built. saveSearchHistoryList and clear each write storage
 * first and then replace the flow value, so observers see what was last stored. Top-level
 * extension functions convert between these storage classes and the domain AddressWithComment
 * types.
 */
package com.elviren.basedata.local.dao

import android.content.SharedPreferences
import com.elviren.basedomain.model.AddressWithLocation
import com.elviren.basedomain.model.core.Location
import com.elviren.basedomain.model.core.StreetAddress
import com.elviren.basedomain.repository.AddressWithComment
import com.elviren.logging.AppLogger
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchHistoryDao(
    private val sharedPreferences: SharedPreferences,
) {
    @JsonClass(generateAdapter = true)
    data class LocationLocal(
        val lat: Double,
        val long: Double,
    )

    /**
     * Every field has a default, so stored JSON lacking any of them still parses; a missing
     * location becomes 0.0, 0.0.
     */
    @JsonClass(generateAdapter = true)
    data class StreetAddressLocal(
        val label: String = "",
        val street: String = "",
        val postCode: String = "",
        val city: String = "",
        val country: String = "",
        val houseNumber: String = "",
        val placeLabel: String = "",
        val location: LocationLocal = LocationLocal(0.0, 0.0),
    )

    /**
     * streetAddressLocal has no default, so an entry without it fails with a JsonDataException,
     * which getSearchHistory answers by discarding the stored history.
     */
    @JsonClass(generateAdapter = true)
    data class SearchHistoryEntryLocal(
        val streetAddressLocal: StreetAddressLocal,
        val comment: String = "",
    )

    /**
     * Reads and parses storage synchronously during construction, so the flow's first value is the
     * stored list.
     */
    private val _searchResultsFlow = MutableStateFlow(getSearchHistory())
    val searchResultsFlow: StateFlow<List<SearchHistoryEntryLocal>> = _searchResultsFlow.asStateFlow()

    fun saveSearchHistoryList(searchHistoryEntries: List<SearchHistoryEntryLocal>) {
        with(sharedPreferences.edit()) {
            putString(
                SEARCH_ENTRY_KEY,
                moshiAddressWithLocationAdapter().toJson(
                    searchHistoryEntries,
                ),
            )
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so the next read already sees the new string.
            apply()
        }
        _searchResultsFlow.value = searchHistoryEntries
    }

    private fun moshiAddressWithLocationAdapter(): JsonAdapter<List<SearchHistoryEntryLocal>> =
        Moshi.Builder().build().adapter(listType)

    private fun getSearchHistory(): List<SearchHistoryEntryLocal> {
        val string = sharedPreferences.getString(SEARCH_ENTRY_KEY, "")
        return when {
            string == null -> emptyList()
            string == "" -> {
                emptyList()
            }

            else -> {
                // On a JsonDataException, such as a missing or null required value, the error is
                // logged and the stored string is reset to empty, so later reads return an empty
                // list instead of failing again.
                try {
                    moshiAddressWithLocationAdapter().fromJson(string) ?: emptyList()
                } catch (e: JsonDataException) {
                    AppLogger.e(e)
                    sharedPreferences.edit().putString(SEARCH_ENTRY_KEY, "").apply()
                    emptyList()
                }
            }
        }
    }

    fun clear() {
        with(sharedPreferences.edit()) {
            putString(SEARCH_ENTRY_KEY, "")
            apply()
        }
        // The empty string stored above is what getSearchHistory reads as no history.
        _searchResultsFlow.value = listOf()
    }

    private companion object {
        private const val SEARCH_ENTRY_KEY = "search_entry"

        /**
         * Describes List<SearchHistoryEntryLocal> for Moshi; MutableList::class.java resolves to
         * java.util.List.
         */
        private val listType: ParameterizedType =
            Types.newParameterizedType(
                MutableList::class.java,
                SearchHistoryEntryLocal::class.java,
            )
    }
}

fun AddressWithComment.toSearchHistoryEntryLocal(): SearchHistoryDao.SearchHistoryEntryLocal =
    SearchHistoryDao.SearchHistoryEntryLocal(
        addressWithLocation.toLocal(),
        comment
    )

/**
 * Arguments are positional in StreetAddressLocal's declaration order, label through placeLabel, so
 * reordering that class's fields requires matching changes here.
 */
fun AddressWithLocation.toLocal(): SearchHistoryDao.StreetAddressLocal =
    SearchHistoryDao.StreetAddressLocal(
        address.label,
        address.street,
        address.postCode,
        address.city,
        address.country,
        address.houseNumber,
        address.placeLabel,
        SearchHistoryDao.LocationLocal(
            location.lat,
            location.long
        )
    )

/**
 * Rebuilds the domain objects from the stored fields in the same order that toLocal reads them.
 */
fun SearchHistoryDao.SearchHistoryEntryLocal.toAddressWithComment(): AddressWithComment =
    AddressWithComment(
        AddressWithLocation(
            StreetAddress(
                streetAddressLocal.label,
                streetAddressLocal.street,
                streetAddressLocal.postCode,
                streetAddressLocal.city,
                streetAddressLocal.country,
                streetAddressLocal.houseNumber,
                streetAddressLocal.placeLabel
            ),
            Location(
                streetAddressLocal.location.lat,
                streetAddressLocal.location.long
            )
        ),
        comment
    )
