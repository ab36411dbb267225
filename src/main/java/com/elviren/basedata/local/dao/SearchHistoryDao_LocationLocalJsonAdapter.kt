/*
 * Converts a LocationLocal to and from a JSON object with two number fields, "lat" and "long".
 * fromJson gathers both while reading the keys in any order and builds the value only after the
 * object closes. toJson writes the two fields back in that fixed order.
 */
package com.elviren.basedata.local.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SearchHistoryDao_LocationLocalJsonAdapter(moshi: Moshi) :
		JsonAdapter<SearchHistoryDao.LocationLocal>() {
	private val options: JsonReader.Options = JsonReader.Options.of("lat",
			"long")

	/**
	 * One adapter reads and writes both coordinates.
	 */
	private val doubleAdapter: JsonAdapter<Double> = moshi.adapter<Double>(Double::class.java,
			emptySet(), "lat")

	override fun toString(): String = buildString(52) {
		append("GeneratedJsonAdapter(").append("SearchHistoryDao.LocationLocal").append(')') }

	override fun fromJson(reader: JsonReader): SearchHistoryDao.LocationLocal {
		reader.beginObject()
		var lat: Double? = null
		var long: Double? = null
		while (reader.hasNext()) {
			// selectName gives the key's index in options: 0 for "lat", 1 for "long", or -1 for
			// any other key. A repeated key overwrites the earlier value.
			when (reader.selectName(options)) {
				0 -> {
					lat = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("lat",
							"lat", reader)
				}
				1 -> {
					long = doubleAdapter.fromJson(reader) ?: throw Util.unexpectedNull("long",
							"long", reader)
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// Both coordinates are required, so a key absent from the object fails here instead of
		// taking a default.
		return SearchHistoryDao.LocationLocal(
				lat = lat ?: throw Util.missingProperty("lat", "lat", reader),
				long = long ?: throw Util.missingProperty("long", "long", reader)
		)
	}

	override fun toJson(writer: JsonWriter, value_: SearchHistoryDao.LocationLocal?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("lat")
		doubleAdapter.toJson(writer, value_.lat)
		writer.name("long")
		doubleAdapter.toJson(writer, value_.`long`)
		writer.endObject()
	}
}
