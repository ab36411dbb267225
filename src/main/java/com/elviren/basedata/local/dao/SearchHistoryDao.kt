package com.elviren.basedata.local.dao

import android.content.SharedPreferences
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

    @JsonClass(generateAdapter = true)
    data class SearchHistoryEntryLocal(
        val streetAddressLocal: StreetAddressLocal,
        val comment: String = "",
    )

    /**
     * Reads preferences synchronously while the instance is being constructed, so the flow starts
     * with the stored history.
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
            // apply() persists in the background. The flow below is updated at once, without
            // waiting for the write.
            apply()
        }
        _searchResultsFlow.value = searchHistoryEntries
    }

    private fun moshiAddressWithLocationAdapter(): JsonAdapter<List<SearchHistoryEntryLocal>> =
        Moshi.Builder().build().adapter(listType)

    private fun getSearchHistory(): List<SearchHistoryEntryLocal> {
        // "" is the empty marker: clear() writes "" instead of removing the key.
        val string = sharedPreferences.getString(SEARCH_ENTRY_KEY, "")
        return when {
            string == null -> emptyList()
            string == "" -> {
                emptyList()
            }

            else -> {
                try {
                    // A stored JSON null parses to null and is treated as no history.
                    moshiAddressWithLocationAdapter().fromJson(string) ?: emptyList()
                } catch (e: JsonDataException) {
                    AppLogger.e(e)
                    clear()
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
        _searchResultsFlow.value = listOf()
    }

    private companion object {
        private const val SEARCH_ENTRY_KEY = "search_entry"

        /**
         * Moshi reads this as a list of entries; each entry needs streetAddressLocal because it
         * has no default.
         */
        private val listType: ParameterizedType =
            Types.newParameterizedType(
                MutableList::class.java,
                SearchHistoryEntryLocal::class.java,
            )
    }
}
