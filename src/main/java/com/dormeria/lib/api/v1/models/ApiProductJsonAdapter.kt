/*
 * Converts ApiProduct values to and from one JSON object with 29 snake_case keys, each mapped to a
 * Kotlin property. Moshi supplies an adapter for each nested or list type, and fields of the same
 * type share one. fromJson walks the object once, storing each recognised key in a nullable local
 * and skipping the rest. After the object is closed, it builds the product and throws for any
 * required key that was never seen. writeApiProduct, which toJson forwards to, emits every key in
 * the same order as the read table.
 */
package com.dormeria.lib.api.v1.models

import java.time.ZoneId
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import com.dormeria.lib.api.v1.models.ApiRideRatingCriterion as ApiService

internal class ApiProductJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<ApiProduct>() {
    /**
     * selectName returns the position of a key in this list, and each branch of the when in
     * fromJson is keyed by that number. Inserting or removing a name therefore shifts every later
     * index, and the branches must be renumbered with it. For example, passenger_options is 12 and
     * support_phone_number is 28.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "version",
        "name",
        "description",
        "timezone",
        "drt_area",
        "intermodal_area",
        "bounding_box",
        "default_map_bounding_box",
        "ride_options",
        "product_ride_options",
        "passenger_types",
        "passenger_options",
        "prebookable",
        "ad_hoc_bookable",
        "requires_fixed_station",
        "fixed_stations",
        "announcements",
        "tipping",
        "display_stations_on_map",
        "cancellation_statements",
        "features",
        "ride_rating_criteria",
        "avatar",
        "avatar_darkmode",
        "help_url",
        "support_email",
        "support_website_url",
        "support_phone_number",
    )

    /**
     * This adapter is shared by the id and name keys, since both are required strings. The field
     * is named after the first key only.
     */
    private val idAdapter: JsonAdapter<String> = moshi.adapter<String>(
        String::class.java,
        kotlin.collections.emptySet(),
        "id",
    )

    private val versionAdapter: JsonAdapter<Int> = moshi.adapter<Int>(
        Int::class.java,
        kotlin.collections.emptySet(),
        "version",
    )

    /**
     * This nullable String adapter is shared by description, help_url, support_email,
     * support_website_url and support_phone_number. A JSON null or an absent key leaves those
     * properties null.
     */
    private val descriptionAdapter: JsonAdapter<String?> = moshi.adapter<String?>(
        String::class.java,
        kotlin.collections.emptySet(),
        "description",
    )

    private val timezoneAdapter: JsonAdapter<ZoneId> = moshi.adapter<ZoneId>(
        ZoneId::class.java,
        kotlin.collections.emptySet(),
        "timezone",
    )

    private val drtAreaAdapter: JsonAdapter<PassengerApiArea> = moshi.adapter<PassengerApiArea>(
        PassengerApiArea::class.java,
        kotlin.collections.emptySet(),
        "drtArea",
    )

    private val intermodalAreaAdapter: JsonAdapter<PassengerApiArea?> = moshi.adapter<PassengerApiArea?>(
        PassengerApiArea::class.java,
        kotlin.collections.emptySet(),
        "intermodalArea",
    )

    /**
     * This adapter is shared by bounding_box and default_map_bounding_box, and both are optional.
     */
    private val boundingBoxAdapter: JsonAdapter<ApiBoundingBox?> = moshi.adapter<ApiBoundingBox?>(
        ApiBoundingBox::class.java,
        kotlin.collections.emptySet(),
        "boundingBox",
    )

    private val rideOptionsAdapter: JsonAdapter<ApiRideOptions> = moshi.adapter<ApiRideOptions>(
        ApiRideOptions::class.java,
        kotlin.collections.emptySet(),
        "rideOptions",
    )

    private val productRideOptionsAdapter: JsonAdapter<List<ApiProduct.RideOptions>> =
        moshi.adapter<List<ApiProduct.RideOptions>>(
            Types.newParameterizedType(
                MutableList::class.java,
                ApiProduct.RideOptions::class.java,
            ),
            kotlin.collections.emptySet(),
            "productRideOptions",
        )

    private val passengerTypesAdapter: JsonAdapter<List<ApiProduct.PassengerType>> =
        moshi.adapter<List<ApiProduct.PassengerType>>(
            Types.newParameterizedType(MutableList::class.java, ApiProduct.PassengerType::class.java),
            kotlin.collections.emptySet(),
            "passengerTypes",
        )

    /**
     * This adapter reads the JSON key passenger_options into the property sylaVo. The names
     * differ, so errors cite both.
     */
    private val sylaVoAdapter: JsonAdapter<List<ApiProduct.PassengerOption>> =
        moshi.adapter<List<ApiProduct.PassengerOption>>(
            Types.newParameterizedType(MutableList::class.java, ApiProduct.PassengerOption::class.java),
            kotlin.collections.emptySet(),
            "sylaVo",
        )

    /**
     * The adapter is built for the primitive boolean type and is shared by prebookable,
     * ad_hoc_bookable, requires_fixed_station and display_stations_on_map.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter<Boolean>(
        Boolean::class.javaPrimitiveType!!,
        kotlin.collections.emptySet(),
        "prebookable",
    )

    private val fixedStationsAdapter: JsonAdapter<List<ApiStationResponse>> =
        moshi.adapter<List<ApiStationResponse>>(
            Types.newParameterizedType(MutableList::class.java, ApiStationResponse::class.java),
            kotlin.collections.emptySet(),
            "fixedStations",
        )

    private val announcementsAdapter: JsonAdapter<List<ApiAnnouncement>> = moshi.adapter<List<ApiAnnouncement>>(
        Types.newParameterizedType(MutableList::class.java, ApiAnnouncement::class.java),
        kotlin.collections.emptySet(),
        "announcements",
    )

    private val tippingAdapter: JsonAdapter<ApiTipping?> = moshi.adapter<ApiTipping?>(
        ApiTipping::class.java,
        kotlin.collections.emptySet(),
        "tipping",
    )

    private val cancellationStatementsAdapter: JsonAdapter<List<ApiCancellationStatement>?> =
        moshi.adapter<List<ApiCancellationStatement>?>(
            Types.newParameterizedType(MutableList::class.java, ApiCancellationStatement::class.java),
            kotlin.collections.emptySet(),
            "cancellationStatements",
        )

    private val featuresAdapter: JsonAdapter<ApiProduct.Features> = moshi.adapter<ApiProduct.Features>(
        ApiProduct.Features::class.java,
        kotlin.collections.emptySet(),
        "features",
    )

    /**
     * The element type is ApiService, which is the alias this file gives ApiRideRatingCriterion in
     * its imports.
     */
    private val rideRatingCriteriaAdapter: JsonAdapter<List<ApiService>> = moshi.adapter<List<ApiService>>(
        Types.newParameterizedType(MutableList::class.java, ApiService::class.java),
        kotlin.collections.emptySet(),
        "rideRatingCriteria",
    )

    /**
     * This adapter is shared by avatar and avatar_darkmode, and both may be null.
     */
    private val avatarAdapter: JsonAdapter<ApiAvatar?> = moshi.adapter<ApiAvatar?>(
        ApiAvatar::class.java,
        kotlin.collections.emptySet(),
        "avatar",
    )

    override fun toJson(writer: JsonWriter, value: ApiProduct?) {
        writeApiProduct(writer, value)
    }

    /**
     * Every local starts as null, so after the loop null means either absent or explicitly null
     * for optional keys. For required keys it can only mean absent, because an explicit null
     * already threw in the loop.
     */
    override fun fromJson(reader: JsonReader): ApiProduct {
        var id: String? = null
        var version: Int? = null
        var name: String? = null
        var description: String? = null
        var timezone: ZoneId? = null
        var drtArea: PassengerApiArea? = null
        var intermodalArea: PassengerApiArea? = null
        var boundingBox: ApiBoundingBox? = null
        var defaultMapBoundingBox: ApiBoundingBox? = null
        var rideOptions: ApiRideOptions? = null
        var productRideOptions: List<ApiProduct.RideOptions>? = null
        var passengerTypes: List<ApiProduct.PassengerType>? = null
        var sylaVo: List<ApiProduct.PassengerOption>? = null
        var prebookable: Boolean? = null
        var adHocBookable: Boolean? = null
        var requiresFixedStation: Boolean? = null
        var fixedStations: List<ApiStationResponse>? = null
        var announcements: List<ApiAnnouncement>? = null
        var tipping: ApiTipping? = null
        var displayStationsOnMap: Boolean? = null
        var cancellationStatements: List<ApiCancellationStatement>? = null
        var features: ApiProduct.Features? = null
        var rideRatingCriteria: List<ApiService>? = null
        var avatar: ApiAvatar? = null
        var avatarDarkmode: ApiAvatar? = null
        var helpUrl: String? = null
        var supportEmail: String? = null
        var supportWebsiteUrl: String? = null
        var supportPhoneNumber: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // For {"id": "p1", "extra": [1,2]}, the first key returns 0 and fills id. The second
            // key returns -1, and its whole array is skipped.
            when (reader.selectName(options)) {
                // Util.unexpectedNull builds a JsonDataException naming the Kotlin property, the
                // JSON key and the reader path. It is thrown as soon as a required key carries
                // null.
                0 -> id = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> version = versionAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "version",
                    "version",
                    reader,
                )

                2 -> name = idAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "name",
                    "name",
                    reader,
                )

                // Optional keys take the adapter result as is, with no null check. Nine such
                // branches assign directly in the same way.
                3 -> description = descriptionAdapter.fromJson(reader)

                4 -> timezone = timezoneAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "timezone",
                    "timezone",
                    reader,
                )

                // The two names differ here, so the message reports drtArea as the property and
                // drt_area as the key.
                5 -> drtArea = drtAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "drtArea",
                    "drt_area",
                    reader,
                )

                6 -> intermodalArea = intermodalAreaAdapter.fromJson(reader)

                7 -> boundingBox = boundingBoxAdapter.fromJson(reader)

                8 -> defaultMapBoundingBox = boundingBoxAdapter.fromJson(reader)

                9 -> rideOptions = rideOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "rideOptions",
                    "ride_options",
                    reader,
                )

                10 -> productRideOptions =
                    productRideOptionsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "productRideOptions",
                        "product_ride_options",
                        reader,
                    )

                11 -> passengerTypes =
                    passengerTypesAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "passengerTypes",
                        "passenger_types",
                        reader,
                    )

                // The key passenger_options at index 12 lands in sylaVo.
                12 -> sylaVo =
                    sylaVoAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "sylaVo",
                        "passenger_options",
                        reader,
                    )

                13 -> prebookable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "prebookable",
                    "prebookable",
                    reader,
                )

                14 -> adHocBookable = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "adHocBookable",
                    "ad_hoc_bookable",
                    reader,
                )

                15 -> requiresFixedStation =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "requiresFixedStation",
                        "requires_fixed_station",
                        reader,
                    )

                16 -> fixedStations =
                    fixedStationsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "fixedStations",
                        "fixed_stations",
                        reader,
                    )

                17 -> announcements =
                    announcementsAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "announcements",
                        "announcements",
                        reader,
                    )

                18 -> tipping = tippingAdapter.fromJson(reader)

                19 -> displayStationsOnMap =
                    booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "displayStationsOnMap",
                        "display_stations_on_map",
                        reader,
                    )

                20 -> cancellationStatements = cancellationStatementsAdapter.fromJson(reader)

                21 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "features",
                    "features",
                    reader,
                )

                22 -> rideRatingCriteria =
                    rideRatingCriteriaAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                        "rideRatingCriteria",
                        "ride_rating_criteria",
                        reader,
                    )

                23 -> avatar = avatarAdapter.fromJson(reader)

                24 -> avatarDarkmode = avatarAdapter.fromJson(reader)

                25 -> helpUrl = descriptionAdapter.fromJson(reader)

                26 -> supportEmail = descriptionAdapter.fromJson(reader)

                27 -> supportWebsiteUrl = descriptionAdapter.fromJson(reader)

                28 -> supportPhoneNumber = descriptionAdapter.fromJson(reader)

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a nested object or array as a whole, so the loop resumes
                    // at the next key.
                    reader.skipValue()
                }
            }
        }
        // Closing the object comes before the required-field checks. This means a product with
        // unknown trailing keys is fully consumed even when it then fails validation.
        reader.endObject()
        // A repeated key keeps its last value. If a required key such as features never appears,
        // the loop completes normally and Util.missingProperty fails here instead. Optional
        // properties pass through as null.
        return ApiProduct(
            id = id ?: throw Util.missingProperty("id", "id", reader),
            version = version ?: throw Util.missingProperty("version", "version", reader),
            name = name ?: throw Util.missingProperty("name", "name", reader),
            description = description,
            timezone = timezone ?: throw Util.missingProperty("timezone", "timezone", reader),
            drtArea = drtArea ?: throw Util.missingProperty("drtArea", "drt_area", reader),
            intermodalArea = intermodalArea,
            boundingBox = boundingBox,
            defaultMapBoundingBox = defaultMapBoundingBox,
            rideOptions = rideOptions ?: throw Util.missingProperty(
                "rideOptions",
                "ride_options",
                reader,
            ),
            productRideOptions = productRideOptions ?: throw Util.missingProperty(
                "productRideOptions",
                "product_ride_options",
                reader,
            ),
            passengerTypes = passengerTypes ?: throw Util.missingProperty(
                "passengerTypes",
                "passenger_types",
                reader,
            ),
            sylaVo = sylaVo ?: throw Util.missingProperty(
                "sylaVo",
                "passenger_options",
                reader,
            ),
            prebookable = prebookable ?: throw Util.missingProperty(
                "prebookable",
                "prebookable",
                reader,
            ),
            adHocBookable = adHocBookable ?: throw Util.missingProperty(
                "adHocBookable",
                "ad_hoc_bookable",
                reader,
            ),
            requiresFixedStation = requiresFixedStation ?: throw Util.missingProperty(
                "requiresFixedStation",
                "requires_fixed_station",
                reader,
            ),
            fixedStations = fixedStations ?: throw Util.missingProperty(
                "fixedStations",
                "fixed_stations",
                reader,
            ),
            announcements = announcements ?: throw Util.missingProperty(
                "announcements",
                "announcements",
                reader,
            ),
            tipping = tipping,
            displayStationsOnMap = displayStationsOnMap ?: throw Util.missingProperty(
                "displayStationsOnMap",
                "display_stations_on_map",
                reader,
            ),
            cancellationStatements = cancellationStatements,
            features = features ?: throw Util.missingProperty(
                "features",
                "features",
                reader,
            ),
            rideRatingCriteria = rideRatingCriteria ?: throw Util.missingProperty(
                "rideRatingCriteria",
                "ride_rating_criteria",
                reader,
            ),
            avatar = avatar,
            avatarDarkmode = avatarDarkmode,
            helpUrl = helpUrl,
            supportEmail = supportEmail,
            supportWebsiteUrl = supportWebsiteUrl,
            supportPhoneNumber = supportPhoneNumber,
        )
    }

    /**
     * All 29 keys are written in the same order as the options table, with the same JSON names, so
     * output read back by fromJson restores the same property values.
     */
    fun writeApiProduct(writer: JsonWriter, value: ApiProduct?) {
        // Only a null product is rejected here. Null fields inside a product are written through
        // their adapters.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        with(writer) {
            name("id")
            idAdapter.toJson(writer, value.id)

            name("version")
            versionAdapter.toJson(writer, value.version)

            name("name")
            idAdapter.toJson(writer, value.name)

            name("description")
            descriptionAdapter.toJson(writer, value.description)

            name("timezone")
            timezoneAdapter.toJson(writer, value.timezone)

            name("drt_area")
            drtAreaAdapter.toJson(writer, value.drtArea)

            // intermodalArea may be null. Whether a null value produces a key in the output
            // depends on the writer's serializeNulls setting.
            name("intermodal_area")
            intermodalAreaAdapter.toJson(writer, value.intermodalArea)

            name("bounding_box")
            boundingBoxAdapter.toJson(writer, value.boundingBox)

            name("default_map_bounding_box")
            boundingBoxAdapter.toJson(writer, value.defaultMapBoundingBox)

            name("ride_options")
            rideOptionsAdapter.toJson(writer, value.rideOptions)

            name("product_ride_options")
            productRideOptionsAdapter.toJson(writer, value.productRideOptions)

            name("passenger_types")
            passengerTypesAdapter.toJson(writer, value.passengerTypes)

            // The property sylaVo is written back under the key passenger_options, matching index
            // 12 on read.
            name("passenger_options")
            sylaVoAdapter.toJson(writer, value.sylaVo)

            name("prebookable")
            booleanAdapter.toJson(writer, value.prebookable)

            name("ad_hoc_bookable")
            booleanAdapter.toJson(writer, value.adHocBookable)

            name("requires_fixed_station")
            booleanAdapter.toJson(writer, value.requiresFixedStation)

            name("fixed_stations")
            fixedStationsAdapter.toJson(writer, value.fixedStations)

            name("announcements")
            announcementsAdapter.toJson(writer, value.announcements)

            name("tipping")
            tippingAdapter.toJson(writer, value.tipping)

            name("display_stations_on_map")
            booleanAdapter.toJson(writer, value.displayStationsOnMap)

            name("cancellation_statements")
            cancellationStatementsAdapter.toJson(writer, value.cancellationStatements)

            name("features")
            featuresAdapter.toJson(writer, value.features)

            name("ride_rating_criteria")
            rideRatingCriteriaAdapter.toJson(writer, value.rideRatingCriteria)

            name("avatar")
            avatarAdapter.toJson(writer, value.avatar)

            name("avatar_darkmode")
            avatarAdapter.toJson(writer, value.avatarDarkmode)

            name("help_url")
            descriptionAdapter.toJson(writer, value.helpUrl)

            name("support_email")
            descriptionAdapter.toJson(writer, value.supportEmail)

            name("support_website_url")
            descriptionAdapter.toJson(writer, value.supportWebsiteUrl)

            name("support_phone_number")
            descriptionAdapter.toJson(writer, value.supportPhoneNumber)
        }
        writer.endObject()
    }

    /**
     * The capacity is exactly the length of the label: 20 characters for the prefix, 10 for the
     * type name, and two parentheses.
     */
    override fun toString(): String {
        return buildString(32) {
            append("GeneratedJsonAdapter(").append("ApiProduct").append(')')
        }
    }
}
