/*
 * Stores ride search history, a list of from/to address pairs, as one JSON string in
 * SharedPreferences, along with a boolean flag for whether the intro graphic was shown. Saving
 * serialises the whole list and overwrites the key. Reading parses it back, and yields an empty
 * list when nothing or an empty string is stored. Moshi finds the adapters for the nested types
 * through the RideSearchDao_<Type>JsonAdapter classes. Every write uses apply, so it is committed
 * asynchronously.
 */
package com.elviren.basedata.local.dao

import android.content.SharedPreferences
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.ParameterizedType

class RideSearchDao(private val sharedPreferences: SharedPreferences) {

    @JsonClass(generateAdapter = true)
    data class SearchHistoryEntryLocal(
        val from: StreetAddressLocal,
        val to: StreetAddressLocal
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
        val location: LocationLocal = LocationLocal(0.0, 0.0)
    )

    @JsonClass(generateAdapter = true)
    data class LocationLocal(val lat: Double, val long: Double)

    /**
     * Supplies the element type at runtime, where List's type argument is otherwise erased, so
     * Moshi can build a list adapter.
     */
    private val listType: ParameterizedType =
        Types.newParameterizedType(MutableList::class.java, SearchHistoryEntryLocal::class.java)

    private val moshiAddressWithLocationAdapter =
        Moshi.Builder().build().adapter<List<SearchHistoryEntryLocal>>(listType)

    /**
     * Replaces the entire stored history, and does not append to it. An empty list is stored as
     * "[]", which reads back as an empty list.
     */
    fun saveSearchHistoryList(searchHistoryEntries: List<SearchHistoryEntryLocal>) {
        with(sharedPreferences.edit()) {
            putString(
                RIDE_SEARCH_HISTORY_KEY,
                moshiAddressWithLocationAdapter.toJson(searchHistoryEntries)
            )
            apply()
        }
    }

    fun getSearchHistory(): List<SearchHistoryEntryLocal> {
        val addressEntryListJson = sharedPreferences.getString(RIDE_SEARCH_HISTORY_KEY, "")
        if (addressEntryListJson == null) {
            return emptyList()
        }

        // clear() leaves "" under the key. Returning here keeps that empty text away from the JSON
        // parser, which would reject it.
        if (addressEntryListJson == "") {
            return emptyList()
        }

        // A stored JSON null gives null, which orEmpty turns into an empty list. Malformed text
        // makes fromJson throw, and nothing here catches it.
        return moshiAddressWithLocationAdapter.fromJson(addressEntryListJson).orEmpty()
    }

    /**
     * Blanks the history without removing the key and leaves the intro flag untouched.
     */
    fun clear() {
        with(sharedPreferences.edit()) {
            putString(RIDE_SEARCH_HISTORY_KEY, "")
            apply()
        }
    }

    fun setIntroGraphicShown(isShown: Boolean) {
        with(sharedPreferences.edit()) {
            putBoolean(INTRO_GRAPHIC_STATUS, isShown)
            apply()
        }
    }

    fun getIntroGraphicIsShown(): Boolean {
        // Reads false until setIntroGraphicShown has stored a value.
        return sharedPreferences.getBoolean(INTRO_GRAPHIC_STATUS, false)
    }

    companion object {
        private const val RIDE_SEARCH_HISTORY_KEY =
            "ride_search_history"
        private const val INTRO_GRAPHIC_STATUS =
            "intro_graphic_status"
    }
}
