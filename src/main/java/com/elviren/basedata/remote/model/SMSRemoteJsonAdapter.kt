/*
 * Reads and writes SMSRemote JSON through Moshi. fromJson matches keys against options, skips
 * unknown keys and hands each known value to a field-specific delegate adapter. It records in
 * mask0 whether verified was present. It uses the plain constructor when verified was present, and
 * otherwise calls Kotlin's synthetic defaults constructor through reflection, caching it in
 * constructorRef. toJson writes the three fields in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SMSRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<SMSRemote>() {

    /**
     * The order of these names sets the indexes 0, 1 and 2 that the when branches in fromJson
     * handle.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "verified",
        "detail",
        "usageTypes"
    )
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(
        Boolean::class.javaObjectType,
        emptySet(),
        "verified"
    )
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "detail"
    )
    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> = moshi.adapter(
        Types.newParameterizedType(
            MutableList::class.java, String::class.java
        ),
        emptySet(),
        "usageTypes"
    )

    /**
     * Volatile makes a constructor found on one thread visible to others; if two threads race,
     * both simply do the same lookup.
     */
    @Volatile
    private var constructorRef: Constructor<SMSRemote>? = null

    override fun toString() = buildString(31) {
        append("GeneratedJsonAdapter(").append("SMSRemote").append(')')
    }

    override fun fromJson(reader: JsonReader): SMSRemote {
        // Bit 0 of mask0 stands for verified, the only parameter with a default; -1 has every bit
        // set, meaning "not yet seen".
        var mask0 = -1
        reader.beginObject()
        var verified: Boolean? = null
        var detail: String? = null
        var usageTypes: List<String>? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Unknown name, skip it.
                -1 -> {
                    // Unknown keys need both the name and the value consumed so the reader stays
                    // on the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    verified = nullableBooleanAdapter.fromJson(reader)
                    // Clears bit 0, so -1 and 0xfffffffe gives 0xfffffffe (-2); this marks
                    // verified as supplied even when the JSON value was null.
                    mask0 = mask0 and 0xffff_fffe.toInt()
                }

                1 -> {
                    // detail and usageTypes have no defaults and no mask bit; a missing key leaves
                    // them null.
                    detail = nullableStringAdapter.fromJson(reader)
                }

                2 -> {
                    usageTypes = nullableListOfStringAdapter.fromJson(reader)
                }
            }
        }
        reader.endObject()
        // Input like {"verified":true} leaves mask0 at -2 and takes the direct path, while
        // {"detail":"x"} leaves it at -1 and takes the reflective path.
        return if (mask0 == 0xffff_fffe.toInt()) {
            SMSRemote(
                verified,
                detail,
                usageTypes
            )
        } else {
            // The synthetic constructor takes the three parameters, an int mask and a
            // DefaultConstructorMarker; it is looked up once and then reused.
            val localConstructor: Constructor<SMSRemote> = constructorRef
                ?: SMSRemote::class.java.getDeclaredConstructor(
                    Boolean::class.javaObjectType,
                    String::class.java,
                    MutableList::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    .also { constructorRef = it }
            // Because bit 0 is still set, the constructor uses the declared default for verified,
            // and the marker argument is passed as null.
            localConstructor.newInstance(
                verified,
                detail,
                usageTypes,
                mask0,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value_: SMSRemote?) {
        if (value_ == null) {
            // Null values are rejected here; callers must wrap the adapter with nullSafe() to
            // handle them.
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("verified")
        nullableBooleanAdapter.toJson(writer, value_.verified)
        writer.name("detail")
        nullableStringAdapter.toJson(writer, value_.detail)
        writer.name("usageTypes")
        nullableListOfStringAdapter.toJson(writer, value_.usageTypes)
        writer.endObject()
    }
}
