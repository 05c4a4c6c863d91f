/*
 * Converts ApiTicketingProductResponse to and from a JSON object with snake_case keys, using one
 * Moshi adapter per value type that is built once in the constructor. Reading walks the object key
 * by key: each key's position in options picks which local variable is filled, and keys that are
 * not recognised are discarded. The model is built only after the closing brace, which is when
 * absent required keys can be detected. Writing emits the same sixteen keys in the same order, and
 * some adapters are shared by several fields of the same type.
 */
package com.dormeria.lib.api.v1.models

import java.time.Instant
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.`internal`.Util

public class ApiTicketingProductResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<ApiTicketingProductResponse>() {
  /**
   * The position of each name here is the index that selectName returns and that the when in
   * fromJson matches on. For example, "slug" is index 6 and "redemption_options" is index 15.
   * Reordering this list without renumbering the branches would send values into the wrong fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
      "id", "type", "created_at", "updated_at", "provider_id", "ticketing_vendor_id", "slug",
      "name", "description", "purchasable", "purchasable_from", "purchasable_until", "price_type",
      "price", "purchase_options", "redemption_options")

  /**
   * This is nullable because id is optional in the model, so a JSON null or an absent key both
   * leave it null.
   */
  private val idAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(),
      "id")

  /**
   * One non-null String adapter is shared by type, provider_id, ticketing_vendor_id, slug, name
   * and description. When any of them holds JSON null, it returns null, and the elvis operator at
   * each call site turns that into an error.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * This nullable Instant adapter is also used for purchasable_from and purchasable_until, so all
   * three timestamps accept null.
   */
  private val createdAtAdapter: JsonAdapter<Instant?> = moshi.adapter(Instant::class.java,
      emptySet(), "createdAt")

  /**
   * Unlike created_at, updated_at is required, and a null value for it is rejected in fromJson.
   */
  private val updatedAtAdapter: JsonAdapter<Instant> = moshi.adapter(Instant::class.java,
      emptySet(), "updatedAt")

  private val purchasableAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.java,
      emptySet(), "purchasable")

  private val priceTypeAdapter: JsonAdapter<ApiTicketingProductResponse.PriceType> =
      moshi.adapter(ApiTicketingProductResponse.PriceType::class.java, emptySet(), "priceType")

  private val priceAdapter: JsonAdapter<ApiMoney?> = moshi.adapter(ApiMoney::class.java,
      emptySet(), "price")

  /**
   * This list adapter is built once from the parameterized List type and serves both
   * purchase_options and redemption_options.
   */
  private val purchaseOptionsAdapter: JsonAdapter<List<ApiTicketingProductOption>> =
      moshi.adapter<List<ApiTicketingProductOption>>(Types.newParameterizedType(List::class.java,
          ApiTicketingProductOption::class.java), emptySet(), "purchaseOptions")

  /**
   * Every local starts as null, so after the loop a null value means the key never appeared or,
   * for optional fields, was JSON null. If a key repeats, the last value wins.
   */
  override fun fromJson(reader: JsonReader): ApiTicketingProductResponse {
    var _reader: JsonReader = reader
    var id: String? = null
    var type: String? = null
    var createdAt: Instant? = null
    var updatedAt: Instant? = null
    var providerId: String? = null
    var ticketingVendorId: String? = null
    var slug: String? = null
    var name: String? = null
    var description: String? = null
    var purchasable: Boolean? = null
    var purchasableFrom: Instant? = null
    var purchasableUntil: Instant? = null
    var priceType: ApiTicketingProductResponse.PriceType? = null
    var price: ApiMoney? = null
    var purchaseOptions: List<ApiTicketingProductOption>? = null
    var redemptionOptions: List<ApiTicketingProductOption>? = null
    _reader.beginObject()
    while (_reader.hasNext()) {
      // selectName returns -1 for a name that is not in options, and that case falls to the else
      // branch.
      when (_reader.selectName(options)) {
        0 -> id = idAdapter.fromJson(_reader)
        1 -> {
          // A required field that is present but null fails immediately, with the reader's current
          // path in the message.
          type = stringAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("type", "type", _reader)
        }
        2 -> createdAt = createdAtAdapter.fromJson(_reader)
        3 -> {
          updatedAt = updatedAtAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("updatedAt", "updated_at", _reader)
        }
        4 -> {
          providerId = stringAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("providerId", "provider_id", _reader)
        }
        5 -> {
          ticketingVendorId = stringAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("ticketingVendorId", "ticketing_vendor_id", _reader)
        }
        6 -> {
          slug = stringAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("slug", "slug", _reader)
        }
        7 -> {
          name = stringAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("name", "name", _reader)
        }
        8 -> {
          description = stringAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("description", "description", _reader)
        }
        9 -> {
          purchasable = purchasableAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("purchasable", "purchasable", _reader)
        }
        // purchasable_from and purchasable_until are optional bounds, so JSON null is kept as null
        // here.
        10 -> purchasableFrom = createdAtAdapter.fromJson(_reader)
        11 -> purchasableUntil = createdAtAdapter.fromJson(_reader)
        12 -> {
          priceType = priceTypeAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("priceType", "price_type", _reader)
        }
        13 -> price = priceAdapter.fromJson(_reader)
        14 -> {
          purchaseOptions = purchaseOptionsAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("purchaseOptions", "purchase_options", _reader)
        }
        15 -> {
          redemptionOptions = purchaseOptionsAdapter.fromJson(_reader)
              ?: throw Util.unexpectedNull("redemptionOptions", "redemption_options", _reader)
        }
        else -> {
          // An unmatched name is not consumed by selectName, so skipName must run before
          // skipValue. skipValue then discards the whole value, including nested objects or
          // arrays.
          _reader.skipName()
          _reader.skipValue()
        }
      }
    }
    _reader.endObject()
    // The required fields are checked in argument order, and the first absent one is the one
    // reported. For example, an object with only "id" and "type" fails on updatedAt, and
    // providerId is never reached.
    return ApiTicketingProductResponse(
        id = id,
        type = type ?: throw Util.missingProperty("type", "type", _reader),
        createdAt = createdAt,
        updatedAt = updatedAt ?: throw Util.missingProperty("updatedAt", "updated_at", _reader),
        providerId = providerId ?: throw Util.missingProperty("providerId", "provider_id", _reader),
        ticketingVendorId = ticketingVendorId ?:
            throw Util.missingProperty("ticketingVendorId", "ticketing_vendor_id", _reader),
        slug = slug ?: throw Util.missingProperty("slug", "slug", _reader),
        name = name ?: throw Util.missingProperty("name", "name", _reader),
        description = description ?:
            throw Util.missingProperty("description", "description", _reader),
        purchasable = purchasable ?:
            throw Util.missingProperty("purchasable", "purchasable", _reader),
        purchasableFrom = purchasableFrom,
        purchasableUntil = purchasableUntil,
        priceType = priceType ?: throw Util.missingProperty("priceType", "price_type", _reader),
        price = price,
        purchaseOptions = purchaseOptions ?:
            throw Util.missingProperty("purchaseOptions", "purchase_options", _reader),
        redemptionOptions = redemptionOptions ?:
            throw Util.missingProperty("redemptionOptions", "redemption_options", _reader)
    )
  }

  /**
   * The method always writes all sixteen keys, passing null values to the nullable adapters. A
   * null response itself is rejected, so callers needing null support must wrap the adapter with
   * nullSafe().
   */
  override fun toJson(writer: JsonWriter, response: ApiTicketingProductResponse?) {
    if (response == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    idAdapter.toJson(writer, response.id)
    writer.name("type")
    stringAdapter.toJson(writer, response.type)
    writer.name("created_at")
    createdAtAdapter.toJson(writer, response.createdAt)
    writer.name("updated_at")
    updatedAtAdapter.toJson(writer, response.updatedAt)
    writer.name("provider_id")
    stringAdapter.toJson(writer, response.providerId)
    writer.name("ticketing_vendor_id")
    stringAdapter.toJson(writer, response.ticketingVendorId)
    writer.name("slug")
    stringAdapter.toJson(writer, response.slug)
    writer.name("name")
    stringAdapter.toJson(writer, response.name)
    writer.name("description")
    stringAdapter.toJson(writer, response.description)
    writer.name("purchasable")
    purchasableAdapter.toJson(writer, response.purchasable)
    writer.name("purchasable_from")
    // The purchase window bounds reuse the created_at adapter, so a null bound is written the same
    // way a null created_at would be.
    createdAtAdapter.toJson(writer, response.purchasableFrom)
    writer.name("purchasable_until")
    createdAtAdapter.toJson(writer, response.purchasableUntil)
    writer.name("price_type")
    priceTypeAdapter.toJson(writer, response.priceType)
    writer.name("price")
    priceAdapter.toJson(writer, response.price)
    writer.name("purchase_options")
    purchaseOptionsAdapter.toJson(writer, response.purchaseOptions)
    writer.name("redemption_options")
    purchaseOptionsAdapter.toJson(writer, response.redemptionOptions)
    writer.endObject()
  }

  /**
   * The capacity of 49 equals the built text: 21 characters for "GeneratedJsonAdapter(", 27 for
   * the class name and 1 for ")".
   */
  override fun toString(): String = buildString(49) {
    append("GeneratedJsonAdapter(").append("ApiTicketingProductResponse").append(')')
  }
}
