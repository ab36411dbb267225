/*
 * Converts a SearchHistoryEntryLocal to and from a JSON object that holds a nested
 * "streetAddressLocal" object and a "comment" string. While reading, a bit mask records whether
 * "comment" appeared. If it did, the entry is built directly; if not, a cached reflective
 * constructor is used so that the class's own default for comment applies. The address is required
 * on both paths, and writing always emits both fields.
 */
package com.elviren.basedata.local.dao

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SearchHistoryDao_SearchHistoryEntryLocalJsonAdapter(moshi: Moshi) :
		JsonAdapter<SearchHistoryDao.SearchHistoryEntryLocal>() {
	private val options: JsonReader.Options = JsonReader.Options.of("streetAddressLocal", "comment")

	private val streetAddressLocalAdapter: JsonAdapter<SearchHistoryDao.StreetAddressLocal> =
			moshi.adapter(SearchHistoryDao.StreetAddressLocal::class.java, emptySet(),
			"streetAddressLocal")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
			emptySet(), "comment")

	/**
	 * Holds the default-argument constructor once it has first been looked up. The field is
	 * volatile so that a reference stored by one thread is seen by the others.
	 */
	@Volatile
	private var constructorRef: Constructor<SearchHistoryDao.SearchHistoryEntryLocal>? = null

	override fun toString(): String = buildString(62) {
		append("GeneratedJsonAdapter(").append("SearchHistoryDao.SearchHistoryEntryLocal").append(')') }

	override fun fromJson(reader: JsonReader): SearchHistoryDao.SearchHistoryEntryLocal {
		reader.beginObject()
		var streetAddressLocal: SearchHistoryDao.StreetAddressLocal? = null
		var comment: String? = null
		// All bits start set. A set bit asks the default-argument constructor to use the declared
		// default for that parameter, and bit 0x2 belongs to comment, the second parameter.
		var mask1 = -1
		while (reader.hasNext()) {
			when (reader.selectName(options)) {
				0 -> {
					streetAddressLocal =
							streetAddressLocalAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
							"streetAddressLocal", "streetAddressLocal", reader)
				}
				1 -> {
					comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
							"comment", reader)
					mask1 = mask1 and 0xfffffffd.toInt()
				}
				-1 -> {
					// Unknown name, skip it.
					reader.skipName()
					reader.skipValue()
				}
			}
		}
		reader.endObject()
		// This is equal only when the comment bit was cleared, meaning both values are present.
		// For example, JSON with only "streetAddressLocal" leaves mask1 at -1 and takes the
		// reflective path below.
		if (mask1 == 0xfffffffd.toInt()) {
			val __streetAddressLocal = streetAddressLocal ?: throw Util.missingProperty("streetAddressLocal", "streetAddressLocal", reader)

			@Suppress("UNCHECKED_CAST")
			return SearchHistoryDao.SearchHistoryEntryLocal(
					__streetAddressLocal,
					comment as String
			)
		}
		// Kotlin's constructor for default arguments takes the two fields, the int mask and a
		// marker argument, which is passed as null below.
		val localConstructor: Constructor<SearchHistoryDao.SearchHistoryEntryLocal> =
				this.constructorRef ?: SearchHistoryDao.SearchHistoryEntryLocal::class.java.getDeclaredConstructor(SearchHistoryDao.StreetAddressLocal::class.java,
				String::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
		val __streetAddressLocal = streetAddressLocal ?: throw Util.missingProperty("streetAddressLocal", "streetAddressLocal", reader)

		// On this path comment is null and bit 0x2 is still set, so the constructor substitutes
		// the class's default for it.
		return localConstructor.newInstance(
				__streetAddressLocal,
				comment,
				mask1,
				null
		)
	}

	override fun toJson(writer: JsonWriter, value_: SearchHistoryDao.SearchHistoryEntryLocal?) {
		if (value_ == null) {
			throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
		}
		writer.beginObject()
		writer.name("streetAddressLocal")
		streetAddressLocalAdapter.toJson(writer, value_.streetAddressLocal)
		writer.name("comment")
		stringAdapter.toJson(writer, value_.comment)
		writer.endObject()
	}
}
