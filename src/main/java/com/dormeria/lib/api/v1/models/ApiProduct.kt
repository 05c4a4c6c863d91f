/*
 * Describes one bookable product as decoded from JSON, with a generated Moshi adapter mapping each
 * snake_case key to a constructor property. Non-null properties must be present and non-null in
 * the JSON, while nullable ones may be missing. The members in the class body
 * (supportsImmediateDeparture, zoneId() and timeZone) only read stored fields and are not JSON
 * keys. The passenger_options array lands in sylaVo. DataType is shared by RideOptions and
 * PassengerOption, while each of the three option classes nests its own OptionType enum.
 */
package com.dormeria.lib.api.v1.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.time.ZoneId

/**
 * A bookable product of the provider: its area, time zone, ride and passenger options, stations,
 * announcements and support contacts.
 */
@JsonClass(generateAdapter = true)
data class ApiProduct(
    val id: String,
    val version: Int,
    val name: String,
    val description: String?,
    val timezone: ZoneId,
    @Json(name = "drt_area") val drtArea: PassengerApiArea,
    @Json(name = "intermodal_area") val intermodalArea: PassengerApiArea?,
    @Json(name = "bounding_box") val boundingBox: ApiBoundingBox?,
    @Json(name = "default_map_bounding_box") val defaultMapBoundingBox: ApiBoundingBox?,
    @Json(name = "ride_options") val rideOptions: ApiRideOptions,
    @Json(name = "product_ride_options") val productRideOptions: List<RideOptions>,
    @Json(name = "passenger_types") val passengerTypes: List<PassengerType>,
    @Json(name = "passenger_options") val sylaVo: List<PassengerOption>,
    val prebookable: Boolean,
    @Json(name = "ad_hoc_bookable") val adHocBookable: Boolean,
    @Json(name = "requires_fixed_station") val requiresFixedStation: Boolean,
    @Json(name = "fixed_stations") val fixedStations: List<ApiStationResponse>,
    val announcements: List<ApiAnnouncement>,
    val tipping: ApiTipping?,
    @Json(name = "display_stations_on_map") val displayStationsOnMap: Boolean,
    @Json(name = "cancellation_statements") val cancellationStatements: List<ApiCancellationStatement>?,
    val features: Features,
    @Json(name = "ride_rating_criteria") val rideRatingCriteria: List<ApiRideRatingCriterion>,
    val avatar: ApiAvatar?,
    @Json(name = "avatar_darkmode") val avatarDarkmode: ApiAvatar?,
    @Json(name = "help_url") val helpUrl: String?,
    @Json(name = "support_email") val supportEmail: String?,
    @Json(name = "support_website_url") val supportWebsiteUrl: String?,
    @Json(name = "support_phone_number") val supportPhoneNumber: String?,
) {
    /**
     * adHocBookable under the name the booking code reads it by.
     */
    val supportsImmediateDeparture: Boolean get() = adHocBookable

    /**
     * The product's time zone, as the schedule and ride-time code read it.
     */
    fun zoneId(): ZoneId = timezone

    /**
     * timezone under the name the ride series code reads it by.
     */
    val timeZone: ZoneId get() = timezone

    /**
     * The value type of a ride or passenger option.
     */
    @JsonClass(generateAdapter = false)
    enum class DataType {
        /**
         * Shared by RideOptions.dataType and PassengerOption.dataType; PassengerType has no data
         * type field.
         */
        @Json(name = "boolean") BOOLEAN,
        @Json(name = "integer") INTEGER,
        @Json(name = "string") STRING,
        UNSUPPORTED
    }

    // One entry of product_ride_options; all five fields are required, and bookable is a plain
    // Boolean with no default.
    @JsonClass(generateAdapter = true)
    data class RideOptions(
        @Json(name = "data_type") val dataType: DataType,
        val slug: String,
        @Json(name = "localized_name") val localizedName: String,
        @Json(name = "option_type") val optionType: OptionType,
        val bookable: Boolean,
    ) {
        /**
         * Nested here, so it is a separate type from the OptionType enums of PassengerType and
         * PassengerOption, even though they share the constant name UNSUPPORTED.
         */
        @JsonClass(generateAdapter = false)
        enum class OptionType {
            @Json(name = "ride_option") RIDE_OPTION,
            UNSUPPORTED
        }
    }

    // One entry of passenger_types; unlike the other two option classes it has no dataType, and
    // only localizedInfo may be absent or null.
    @JsonClass(generateAdapter = true)
    data class PassengerType(
        val slug: String,
        @Json(name = "localized_name") val localizedName: String,
        @Json(name = "localized_info") val localizedInfo: String?,
        @Json(name = "option_type") val optionType: OptionType,
        val bookable: Boolean,
    ) {
        @JsonClass(generateAdapter = false)
        enum class OptionType {
            /**
             * The single named value; an option_type holding any other string does not decode to
             * it.
             */
            @Json(name = "passenger_type") PASSENGER_TYPE,
            UNSUPPORTED
        }
    }

    // One entry of the list stored in sylaVo; dataType, slug, localizedName, optionType and
    // bookable are required, and the four localized info, description and link texts are optional.
    @JsonClass(generateAdapter = true)
    data class PassengerOption(
        @Json(name = "data_type") val dataType: DataType,
        val slug: String,
        @Json(name = "localized_name") val localizedName: String,
        @Json(name = "localized_info") val localizedInfo: String?,
        @Json(name = "localized_description") val localizedDescription: String?,
        @Json(name = "localized_link") val localizedLink: String?,
        @Json(name = "localized_link_text") val localizedLinkText: String?,
        @Json(name = "option_type") val optionType: OptionType,
        val bookable: Boolean,
    ) {
        @JsonClass(generateAdapter = false)
        enum class OptionType {
            /**
             * Separate from the entry's dataType: optionType names the kind of option, while
             * dataType gives its value type.
             */
            @Json(name = "passenger_option") PASSENGER_OPTION,
            UNSUPPORTED
        }
    }

    /**
     * Feature switches of the product.
     */
    @JsonClass(generateAdapter = true)
    data class Features(
        @Json(name = "multiple_booking_solutions") val multipleBookingSolutions: Boolean,
        @Json(name = "serial_booking") val serialBooking: Boolean,
        @Json(name = "passenger_cancellation_statement") val passengerCancellationStatement: Boolean,
        @Json(name = "prebooking_ui_assistance") val prebookingUiAssistance: Boolean,
        @Json(name = "station_search") val stationSearch: Boolean,
        @Json(name = "update_passengers_after_booking") val updatePassengersAfterBooking: Boolean,
        @Json(name = "passenger_note_to_driver") val passengerNoteToDriver: Boolean,
        val venues: Boolean,
        @Json(name = "show_autonomous_onboarding") val showAutonomousOnboarding: Boolean,
        /** Whether the help screen offers the support phone number; off when not sent. */
        @Json(name = "show_support_number") val showSupportNumber: Boolean = false,
    ) {
        /** The product offers its fixed stations in the search (station search is on). */
        fun hasFixedStations(): Boolean = stationSearch

        /** The product offers its venues as points of interest. */
        fun hasPointsOfInterest(): Boolean = venues

        /** The same as venues. */
        val venuesEnabled: Boolean get() = venues
    }
}
