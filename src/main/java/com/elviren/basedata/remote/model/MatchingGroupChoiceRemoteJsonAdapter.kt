/*
 * Reads and writes MatchingGroupChoiceRemote as a JSON object through Moshi, handing each field to
 * a child adapter that is obtained once at construction. fromJson gathers the fields in any order
 * into nullable locals and skips unknown keys. It builds the object only after endObject, so a
 * missing or null companies, name or id raises an error, while companiesWithSites may stay null.
 * toJson writes the four keys in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class MatchingGroupChoiceRemoteJsonAdapter(moshi: Moshi) :
    JsonAdapter<MatchingGroupChoiceRemote>() {
    /**
     * Key order here fixes the indices that selectName returns: 0 for companies, 1 for
     * companiesWithSites, 2 for name and 3 for id, matching the when branches in fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "companies", "companiesWithSites", "name",
        "id"
    )

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "companies")

    private val nullableListOfCompaniesWithSitesAdapter:
        JsonAdapter<List<CompaniesWithSites>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, CompaniesWithSites::class.java),
            emptySet(), "companiesWithSites"
        )

    /**
     * Shared by name and id; the final argument only labels the field in Moshi's error messages.
     */
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")

    override fun toString(): String =
        StringBuilder(47)
            .append("GeneratedJsonAdapter(").append("MatchingGroupChoiceRemote").append(')')
            .toString()

    override fun fromJson(reader: JsonReader): MatchingGroupChoiceRemote? {
        var companies: List<String>? = null
        var companiesWithSites: List<CompaniesWithSites>? = null
        var name: String? = null
        var id: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> companies = listOfStringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("companies", "companies", reader)
                // Unlike the other fields, an explicit JSON null is accepted here and simply stays
                // null.
                1 -> companiesWithSites = nullableListOfCompaniesWithSitesAdapter.fromJson(reader)
                2 -> name = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("name", "name", reader)
                3 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("id", "id", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Required fields are checked only here, so a key absent from the input is reported as
        // missing, while an explicit null was already rejected above as unexpected.
        return MatchingGroupChoiceRemote(
            companies = companies ?: throw Util.missingProperty("companies", "companies", reader),
            companiesWithSites = companiesWithSites,
            name = name ?: throw Util.missingProperty("name", "name", reader),
            id = id ?: throw Util.missingProperty("id", "id", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value_: MatchingGroupChoiceRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("companies")
        listOfStringAdapter.toJson(writer, value_.companies)
        writer.name("companiesWithSites")
        nullableListOfCompaniesWithSitesAdapter.toJson(writer, value_.companiesWithSites)
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)
        writer.endObject()
    }
}
