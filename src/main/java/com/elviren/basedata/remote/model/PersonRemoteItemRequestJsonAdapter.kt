/*
 * Converts between JSON objects and PersonRemoteItemRequest using Moshi. fromJson reads each known
 * key into a local through a per-type delegate adapter, and a bitmask records which defaulted
 * parameters appeared. It then builds the object either with the plain constructor or through a
 * cached reflective defaults constructor. toJson writes all thirteen properties in a fixed order
 * through the same delegates.
 */
package com.elviren.basedata.remote.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PersonRemoteItemRequestJsonAdapter(moshi: Moshi) : JsonAdapter<PersonRemoteItemRequest>() {
  /**
   * Key order here fixes the indices that selectName returns in fromJson, so any reordering must
   * be matched in the when branches.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("displayName", "firstName",
      "gender", "lastName", "site", "image", "payment", "userId", "sms", "rideSettings",
      "profileText", "isSmoker", "allergies")

  /**
   * One nullable String delegate is shared by displayName, gender, lastName, image, profileText
   * and allergies.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "displayName")

  /**
   * Non-null String delegate for firstName and userId; a JSON null read through it becomes an
   * unexpectedNull error in fromJson.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "firstName")

  private val nullableSiteRemoteAdapter: JsonAdapter<SiteRemote?> =
      moshi.adapter(SiteRemote::class.java, emptySet(), "site")

  private val nullablePaymentRemoteRequestAdapter: JsonAdapter<PaymentRemoteRequest?> =
      moshi.adapter(PaymentRemoteRequest::class.java, emptySet(), "payment")

  private val nullableSMSRemoteAdapter: JsonAdapter<SMSRemote?> =
      moshi.adapter(SMSRemote::class.java, emptySet(), "sms")

  private val rideSettingsRemoteRequestAdapter: JsonAdapter<RideSettingsRemoteRequest> =
      moshi.adapter(RideSettingsRemoteRequest::class.java, emptySet(), "rideSettings")

  /**
   * javaObjectType requests the boxed Boolean, so a JSON null can be held for isSmoker.
   */
  private val nullableBooleanAdapter: JsonAdapter<Boolean?> = moshi.adapter(Boolean::class.javaObjectType,
      emptySet(), "isSmoker")

  /**
   * Caches the synthetic defaults constructor after the first reflective lookup; Volatile makes
   * the cached reference visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<PersonRemoteItemRequest>? = null

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("PersonRemoteItemRequest").append(')') }

  /**
   * Key order in the input does not matter, and unknown keys are ignored.
   */
  override fun fromJson(reader: JsonReader): PersonRemoteItemRequest {
    var displayName: String? = null
    var firstName: String? = null
    var gender: String? = null
    var lastName: String? = null
    var site: SiteRemote? = null
    var image: String? = null
    var payment: PaymentRemoteRequest? = null
    var userId: String? = null
    var sms: SMSRemote? = null
    var rideSettings: RideSettingsRemoteRequest? = null
    var profileText: String? = null
    var isSmoker: Boolean? = null
    var allergies: String? = null
    // Starts with all bits set; a parameter that has a default clears its own bit when present,
    // and the mask later tells the defaults constructor which defaults to apply.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          displayName = nullableStringAdapter.fromJson(reader)
          // Bit 0 belongs to displayName and is cleared even when the JSON value is null, so an
          // explicit null counts as supplied.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        // Required keys clear no bit; a JSON null fails here at once, while an absent key is
        // caught after the loop.
        1 -> firstName = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("firstName",
            "firstName", reader)
        2 -> {
          gender = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          lastName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          site = nullableSiteRemoteAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          image = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          payment = nullablePaymentRemoteRequestAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        7 -> userId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("userId",
            "userId", reader)
        // sms and the later nullable fields have no default, so they touch no bit and stay null
        // when absent.
        8 -> sms = nullableSMSRemoteAdapter.fromJson(reader)
        9 -> rideSettings = rideSettingsRemoteRequestAdapter.fromJson(reader) ?: throw
            Util.unexpectedNull("rideSettings", "rideSettings", reader)
        10 -> profileText = nullableStringAdapter.fromJson(reader)
        11 -> isSmoker = nullableBooleanAdapter.fromJson(reader)
        12 -> allergies = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Consumes the whole value of the unknown key, including any nested object or array,
          // keeping the reader aligned on the next key.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff82 keeps only bits 1 and 7 set, positions that no branch clears; equality means all
    // six defaulted parameters were present. If only gender is missing, bit 2 stays set, the mask
    // is 0xffffff86, and the reflective path runs.
    if (mask0 == 0xffffff82.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      return PersonRemoteItemRequest(
          displayName = displayName,
          firstName = firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          gender = gender,
          lastName = lastName,
          site = site,
          image = image,
          payment = payment,
          userId = userId ?: throw Util.missingProperty("userId", "userId", reader),
          sms = sms,
          rideSettings = rideSettings ?: throw Util.missingProperty("rideSettings", "rideSettings",
              reader),
          profileText = profileText,
          isSmoker = isSmoker,
          allergies = allergies
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<PersonRemoteItemRequest> = this.constructorRef ?:
          PersonRemoteItemRequest::class.java.getDeclaredConstructor(String::class.java,
          String::class.java, String::class.java, String::class.java, SiteRemote::class.java,
          String::class.java, PaymentRemoteRequest::class.java, String::class.java,
          SMSRemote::class.java, RideSettingsRemoteRequest::class.java, String::class.java,
          Boolean::class.javaObjectType, String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // Arguments follow parameter order, then mask0 so defaults replace every still-set bit, then
      // null for the marker parameter; required values are checked before the call.
      return localConstructor.newInstance(
          displayName,
          firstName ?: throw Util.missingProperty("firstName", "firstName", reader),
          gender,
          lastName,
          site,
          image,
          payment,
          userId ?: throw Util.missingProperty("userId", "userId", reader),
          sms,
          rideSettings ?: throw Util.missingProperty("rideSettings", "rideSettings", reader),
          profileText,
          isSmoker,
          allergies,
          mask0,
          null
      )
    }
  }

  /**
   * Writes every property in declaration order, passing null ones to the nullable delegates; a
   * null root value is rejected rather than written.
   */
  override fun toJson(writer: JsonWriter, value_: PersonRemoteItemRequest?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("displayName")
    nullableStringAdapter.toJson(writer, value_.displayName)
    writer.name("firstName")
    stringAdapter.toJson(writer, value_.firstName)
    writer.name("gender")
    nullableStringAdapter.toJson(writer, value_.gender)
    writer.name("lastName")
    nullableStringAdapter.toJson(writer, value_.lastName)
    writer.name("site")
    nullableSiteRemoteAdapter.toJson(writer, value_.site)
    writer.name("image")
    nullableStringAdapter.toJson(writer, value_.image)
    writer.name("payment")
    nullablePaymentRemoteRequestAdapter.toJson(writer, value_.payment)
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("sms")
    nullableSMSRemoteAdapter.toJson(writer, value_.sms)
    writer.name("rideSettings")
    rideSettingsRemoteRequestAdapter.toJson(writer, value_.rideSettings)
    writer.name("profileText")
    nullableStringAdapter.toJson(writer, value_.profileText)
    writer.name("isSmoker")
    nullableBooleanAdapter.toJson(writer, value_.isSmoker)
    writer.name("allergies")
    nullableStringAdapter.toJson(writer, value_.allergies)
    writer.endObject()
  }
}
