/*
 * Converts a StreetAddressLocal to and from a JSON object of seven string fields and a nested
 * "location" object. fromJson reads keys in any order, skips unknown ones and rejects explicit
 * nulls, clearing one bit of a mask for each field it finds. When all eight fields are found, the
 * class's constructor is called directly. Otherwise a reflective constructor that fills the absent
 * fields from the class's own defaults is looked up once and cached. toJson writes all eight
 * fields in their declared order.
 */
package com.elviren.basedata.local.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHistoryDao_StreetAddressLocalJsonAdapter(moshi: Moshi) :
		JsonAdapter<SearchHistoryDao.StreetAddressLocal>() {
	private val options: JsonReader.Options = JsonReader.Options.of("label",
			"street",
			"postCode",
			"city",
			"country",
			"houseNumber",
			"placeLabel",
			"location")

	/**
	 * A single string adapter serves all seven text fields.
	 */
	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "label")

	private val locationLocalAdapter: JsonAdapter<SearchHistoryDao.LocationLocal> =
			moshi.adapter(SearchHistoryDao.LocationLocal::class.java, emptySet(), "location")

	@Volatile
	private var constructorRef: Constructor<SearchHistoryDao.StreetAddressLocal>? = null

	override fun toString(): String = buildString(57) {
		append("GeneratedJsonAdapter(").append("SearchHistoryDao.StreetAddressLocal").append(')')
	}

	override fun fromJson(reader: JsonReader): SearchHistoryDao.StreetAddressLocal {
		reader.beginObject()
		var label: String? = null
		// Every bit starts set. Field n in options clears bit 1 shl n, running from 0x1 for
		// "label" to 0x80 for "location".
		var mask0 = 0xffffffff.toInt()
		var street: String? = null
		var postCode: String? = null
		var city: String? = null
		var country: String? = null
		var houseNumber: String? = null
		var placeLabel: String? = null
		var location: SearchHistoryDao.LocationLocal? = null
		// A key seen twice keeps its last value, and its bit stays cleared.
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					label = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("label",
							"label", reader)
					mask0 = mask0 and 0x1.inv()
				}
				1 -> {
					street = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("street",
							"street", reader)
					mask0 = mask0 and 0x2.inv()
				}
				2 -> {
					postCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("postCode",
							"postCode", reader)
					mask0 = mask0 and 0x4.inv()
				}
				3 -> {
					city = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("city", "city",
							reader)
					mask0 = mask0 and 0x8.inv()
				}
				4 -> {
					country = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("country",
							"country", reader)
					mask0 = mask0 and 0x10.inv()
				}
				5 -> {
					houseNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("houseNumber",
							"houseNumber", reader)
					mask0 = mask0 and 0x20.inv()
				}
				6 -> {
					placeLabel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("placeLabel",
							"placeLabel", reader)
					mask0 = mask0 and 0x40.inv()
				}
				7 -> {
					location = locationLocalAdapter.fromJson(reader) ?: throw Util.unexpectedNull("location",
							"location", reader)
					mask0 = mask0 and 0x80.inv()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// The low eight bits are all clear only when every field arrived, so the casts below
		// cannot meet a null.
		if (mask0 == 0xffffff00.toInt()) {
			@Suppress("UNCHECKED_CAST")
			return SearchHistoryDao.StreetAddressLocal(
					label as String,
					street as String,
					postCode as String,
					city as String,
					country as String,
					houseNumber as String,
					placeLabel as String,
					location as SearchHistoryDao.LocationLocal
			)
		}
		// This path runs when any field was absent. Unlike the entry adapter, it checks no field
		// with missingProperty, so each absent field relies on a default declared in the class.
		val localConstructor: Constructor<SearchHistoryDao.StreetAddressLocal> =
				this.constructorRef ?: SearchHistoryDao.StreetAddressLocal::class.java.getDeclaredConstructor(String::class.java,
				String::class.java, String::class.java, String::class.java, String::class.java,
				String::class.java, String::class.java, SearchHistoryDao.LocationLocal::class.java, Int::class.javaPrimitiveType,
				Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
		// Absent fields are passed as null with their bit still set. For example, JSON lacking
		// only "city" gives mask0 = 0xffffff08, so only city takes its default.
		return localConstructor.newInstance(
				label,
				street,
				postCode,
				city,
				country,
				houseNumber,
				placeLabel,
				location,
				mask0,
				null
		)
	}

	override fun toJson(writer: JsonWriter, value_: SearchHistoryDao.StreetAddressLocal?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		// The field order matches options, although fromJson accepts the fields in any order.
		writer.beginObject()
		writer.name("label")
		stringAdapter.toJson(writer, value_.label)
		writer.name("street")
		stringAdapter.toJson(writer, value_.street)
		writer.name("postCode")
		stringAdapter.toJson(writer, value_.postCode)
		writer.name("city")
		stringAdapter.toJson(writer, value_.city)
		writer.name("country")
		stringAdapter.toJson(writer, value_.country)
		writer.name("houseNumber")
		stringAdapter.toJson(writer, value_.houseNumber)
		writer.name("placeLabel")
		stringAdapter.toJson(writer, value_.placeLabel)
		writer.name("location")
		locationLocalAdapter.toJson(writer, value_.location)
		writer.endObject()
	}
}
