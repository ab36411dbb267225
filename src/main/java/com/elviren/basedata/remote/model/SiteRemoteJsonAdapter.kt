/*
 * Converts SiteRemote to and from a JSON object with the keys siteId, companyId, companyName,
 * address, name and shy, handing each value to a nullable Int, String or Boolean adapter taken
 * from the shared Moshi instance. Reading gathers the six values and then builds the object in one
 * of two ways. If shy was present, it calls the constructor directly. If shy was absent, it uses a
 * cached reflective constructor so that the declared default for shy applies. Writing emits all
 * six keys in a fixed order.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class SiteRemoteJsonAdapter(moshi: Moshi) : JsonAdapter<SiteRemote>() {
    /**
     * The order matters: selectName returns the index of the matched key, and the branches of the
     * when in fromJson depend on those indexes.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("siteId",
            "companyId", "companyName", "address", "name", "shy")

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType,
            emptySet(), "siteId")

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
            emptySet(), "companyName")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
            moshi.adapter(Boolean::class.javaObjectType, emptySet(), "shy")

    /**
     * Looked up on the first read that lacks shy and reused after that; volatile so other threads
     * see the stored reference.
     */
    @Volatile
    private var constructorRef: Constructor<SiteRemote>? = null

    override fun toString(): String = buildString(32) { append("GeneratedJsonAdapter(SiteRemote)") }

    override fun fromJson(reader: JsonReader): SiteRemote {
        // Bit 5 (value 32) tracks the shy parameter: it starts set and is cleared only when that
        // key is read.
        var mask0 = -1
        var siteId: Int? = null
        var companyId: Int? = null
        var companyName: String? = null
        var address: String? = null
        var name: String? = null
        var shy: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> siteId = nullableIntAdapter.fromJson(reader)
                1 -> companyId = nullableIntAdapter.fromJson(reader)
                2 -> companyName = nullableStringAdapter.fromJson(reader)
                3 -> address = nullableStringAdapter.fromJson(reader)
                4 -> name = nullableStringAdapter.fromJson(reader)
                5 -> {
                    shy = nullableBooleanAdapter.fromJson(reader)
                    mask0 = mask0 and -33
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // If shy was read, -1 and -33 gives -33, so all six values go to the primary constructor;
        // otherwise mask0 stays -1, and the mask plus the marker tell the extra constructor which
        // defaults to fill in.
        return if (mask0 == -33) {
            SiteRemote(siteId, companyId, companyName, address, name, shy)
        } else {
            val localConstructor: Constructor<SiteRemote>? = constructorRef
                    ?: SiteRemote::class.java.getDeclaredConstructor(Int::class.javaObjectType,
                            Int::class.javaObjectType, String::class.java, String::class.java,
                            String::class.java, Boolean::class.javaObjectType, Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
            localConstructor!!.newInstance(siteId, companyId, companyName, address, name, shy, mask0, null)
        }
    }

    override fun toJson(writer: JsonWriter, value_: SiteRemote?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("siteId")
        nullableIntAdapter.toJson(writer, value_.siteId)
        writer.name("companyId")
        nullableIntAdapter.toJson(writer, value_.companyId)
        writer.name("companyName")
        nullableStringAdapter.toJson(writer, value_.companyName)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value_.address)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value_.name)
        writer.name("shy")
        nullableBooleanAdapter.toJson(writer, value_.shy)
        writer.endObject()
    }
}
