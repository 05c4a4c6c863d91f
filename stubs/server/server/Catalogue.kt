// Stand-in for the app's backend ("Stellwerk" passenger API), its catalogue: the client's legal and support data, the
// provider and its products, which GET client and GET bootstrap answer with. The JSON keys and nesting are those of
// ApiBootstrapResponseJsonAdapter, ApiClientInfoResponseJsonAdapter, ApiProviderJsonAdapter, ApiProductJsonAdapter
// and the adapters they nest. Enum values (psp, payment method types) are written as the strings given here.
package server

import java.net.URI

data class Catalogue(
    val client: ClientInfo = ClientInfo(),
    val provider: Provider = Provider(),
    /** The default product lets a booked ride's passengers change (the ride status screen's Edit passengers). */
    val products: List<Product> = listOf(Product(features = setOf("update_passengers_after_booking"))),
    /** The promo codes the backend knows and what each grants. */
    val promoCodes: List<PromoCode> = emptyList(),
    /** The ticket shop's products and the options every purchase asks for (GET ticketing/shop_config). */
    val ticketProducts: List<TicketProduct> = emptyList(),
    val ticketShopOptions: List<TicketOption> = emptyList(),
)

/** The URLs may be relative: they are resolved against the server's base URL. */
data class ClientInfo(
    val distributionUrl: String = "app",
    val termsOfServiceUrl: String = "legal/terms",
    val privacyPolicyUrl: String = "legal/privacy",
    val imprintUrl: String = "legal/imprint",
    val helpUrl: String? = "help",
    val supportEmail: String? = "support@stellwerk.example",
    val supportWebsiteUrl: String? = null,
    val supportPhoneNumber: String? = null,
    val smsSupportNumber: String? = null,
)

data class Provider(
    val name: String = "Stellwerk",
    val psp: String = "stripe",
    val ridePaymentMethodTypes: List<String> = emptyList(),
    val ticketingPaymentMethodTypes: List<String> = emptyList(),
    val serviceCreditPaymentMethodTypes: List<String> = emptyList(),
    val personalDiscountPaymentMethodTypes: List<String> = emptyList(),
    val tipPaymentMethodTypes: List<String> = emptyList(),
    /** What a "stripe" payment method type stands for (ApiStripePaymentMethodType: card, sepa_debit). */
    val stripePaymentMethodTypes: List<String> = emptyList(),
    /** What a "selvatec" payment method type stands for (ApiSelvaTecPaymentMethodType: card, sepa_debit, paypal). */
    val selvaTecPaymentMethodTypes: List<String> = emptyList(),
    /** The keys of the ApiProvider.Features flags that are on (e.g. "payment"); the others are off. */
    val features: Set<String> = emptySet(),
    val minimumAge: Int? = null,
    /** The referral programme's description; null when the provider has none. */
    val referralsDescription: String? = null,
    /** The service credit packages on sale (service_credit_options). */
    val creditPackages: List<CreditPackage> = emptyList(),
    /** The personal discounts on sale (GET personal_discount_types). */
    val discountTypes: List<DiscountType> = emptyList(),
    /** The provider's own links on the support screen, name to URL, in their order (sort_key). */
    val customUrls: List<Pair<String, String>> = emptyList(),
    /** The kinds of notification it sends and by which channels (GET notification_settings/available, /defaults). */
    val notificationSettings: List<NotificationSetting> = emptyList(),
)

data class Product(
    val id: String = "stellwerk-mitte",
    val version: Int = 1,
    val name: String = "Stellwerk Mitte",
    val description: String? = "Shared rides in the city centre",
    val timezone: String = "Europe/Berlin",
    /** The service area's outline: (latitude, longitude) corners in order. */
    val serviceArea: List<Pair<Double, Double>> = listOf(52.50 to 13.36, 52.50 to 13.44, 52.54 to 13.44, 52.54 to 13.36),
    val prebookable: Boolean = true,
    val adHocBookable: Boolean = true,
    /** How far ahead a ride may be pre-booked, in seconds. */
    val prebookingSeconds: IntRange = 900..604_800,
    /** The keys of the ApiProduct.Features flags that are on; the others are off. */
    val features: Set<String> = emptySet(),
    val supportWebsiteUrl: String? = null,
    /** The provider's messages about this product, shown as banners on the home screen. */
    val announcements: List<Announcement> = emptyList(),
    /** The product's stations (GET stations); a product with stations books at them and shows them on the map. */
    val stations: List<Station> = emptyList(),
    /** Its points of interest (GET venues), which the app shows with the feature "venues". */
    val venues: List<Venue> = emptyList(),
    /** The bookable passenger types, slug to shown name; a booking starts with one passenger of the first. */
    val passengerTypes: Map<String, String> = mapOf("adult" to "Adult"),
    /** The bookable passenger options (yes/no ones, e.g. "wheelchair", "public_transport_ticket"), slug to shown name. */
    val passengerOptions: Map<String, String> = emptyMap(),
    /** Whether a ride may be booked for its arrival time (destination time based matching). */
    val arrivalTimes: Boolean = false,
    /** The tip its rides take once dropped off; null: none. */
    val tipping: Tipping? = null,
    /** The reasons a passenger may give for cancelling (cancellation statements), id to title; offered with the feature passenger_cancellation_statement. */
    val cancellationStatements: Map<String, String> = emptyMap(),
    /** What cancelling a booked ride costs; null: free. */
    val cancellationFeeCents: Int? = null,
)

private val PROVIDER_FLAGS = listOf(
    "payment", "service_credits", "non_purchasable_personal_discounts", "purchasable_personal_discounts", "promo_codes",
    "analytics_tracking", "user_email_required", "marketing_automation", "newsletter", "receipts",
    "apply_for_non_purchasable_personal_discounts", "tickets",
)

private val PRODUCT_FLAGS = listOf(
    "multiple_booking_solutions", "serial_booking", "passenger_cancellation_statement", "prebooking_ui_assistance",
    "station_search", "update_passengers_after_booking", "passenger_note_to_driver", "venues", "show_autonomous_onboarding", "show_support_number",
)

fun Catalogue.clientJson(base: URI): Map<String, Any?> = with(client) {
    mapOf(
        "distribution_url" to base.resolve(distributionUrl).toString(),
        "terms_of_service_url" to base.resolve(termsOfServiceUrl).toString(),
        "privacy_policy_url" to base.resolve(privacyPolicyUrl).toString(),
        "imprint_url" to base.resolve(imprintUrl).toString(),
        "help_url" to helpUrl?.let { base.resolve(it).toString() },
        "support_email" to supportEmail,
        "support_website_url" to supportWebsiteUrl?.let { base.resolve(it).toString() },
        "support_phone_number" to supportPhoneNumber,
        "sms_support_number" to smsSupportNumber,
    )
}

fun Catalogue.bootstrapJson(base: URI): Map<String, Any?> = mapOf(
    "provider" to provider.json(),
    "products" to products.map { it.json(base) },
    "client" to clientJson(base),
    "renewable_ticketing_vouchers" to emptyList<Any>(),
    "product_support_uris" to products.filter { it.supportWebsiteUrl != null }
        .map { mapOf("product_id" to it.id, "support_website_uri" to base.resolve(it.supportWebsiteUrl!!).toString()) },
)

fun Provider.json(): Map<String, Any?> {
    val flags = PROVIDER_FLAGS.associateWith { it in features }
    return mapOf(
        "name" to name,
        "psp" to psp,
        "ride_payment_method_types" to ridePaymentMethodTypes,
        "ticketing_payment_method_types" to ticketingPaymentMethodTypes,
        "service_credit_payment_method_types" to serviceCreditPaymentMethodTypes,
        "personal_discount_payment_method_types" to personalDiscountPaymentMethodTypes,
        "tip_payment_method_types" to tipPaymentMethodTypes,
        "stripe_payment_method_types" to stripePaymentMethodTypes,
        "selvatec_payment_method_types" to selvaTecPaymentMethodTypes,
        "features" to flags + mapOf(
            "referrals" to referralsDescription?.let { mapOf("description" to it) },
            "minimum_age_confirmation" to minimumAge?.let { mapOf("minimum_age" to it) },
        ),
        "custom_urls" to customUrls.mapIndexed { i, (name, url) -> mapOf("name" to name, "url" to url, "sort_key" to i) },
        "service_credit_options" to creditOptionsJson(),
    )
}

fun Product.json(base: URI): Map<String, Any?> {
    val ring = (serviceArea + serviceArea.first()).map { (lat, lng) -> listOf(lng, lat) }
    val box = mapOf(
        "min" to mapOf("lat" to serviceArea.minOf { it.first }, "lng" to serviceArea.minOf { it.second }),
        "max" to mapOf("lat" to serviceArea.maxOf { it.first }, "lng" to serviceArea.maxOf { it.second }),
    )
    return mapOf(
        "id" to id,
        "version" to version,
        "name" to name,
        "description" to description,
        "timezone" to mapOf("identifier" to timezone),
        "drt_area" to mapOf(
            "type" to "area", "id" to "$id-area", "name" to name, "slug" to id, "area_type" to "drt",
            "color" to "#1565C0", "opacity" to 0.8, "stroke_weight" to 2, "fill_color" to "#1565C0", "fill_opacity" to 0.15,
            "invert" to false, "z_index" to 0, "legend_index" to 0, "legend_title" to null, "legend_description" to null,
            "area" to mapOf("type" to "MultiPolygon", "coordinates" to listOf(listOf(ring))),
        ),
        "bounding_box" to box,
        "default_map_bounding_box" to box,
        "ride_options" to mapOf(
            "passengers" to mapOf("name_required_if_no_public_transport_ticket" to false),
            "destination_time_based_matching" to arrivalTimes,
            "prebooking_threshold" to if (prebookable) mapOf("min" to prebookingSeconds.first, "max" to prebookingSeconds.last) else null,
        ),
        "product_ride_options" to emptyList<Any>(),
        "passenger_types" to passengerTypes.map { (slug, name) ->
            mapOf("slug" to slug, "localized_name" to name, "localized_info" to null, "option_type" to "passenger_type", "bookable" to true)
        },
        "passenger_options" to passengerOptions.map { (slug, name) ->
            mapOf("data_type" to "boolean", "slug" to slug, "localized_name" to name, "localized_info" to null, "localized_description" to null,
                "localized_link" to null, "localized_link_text" to null, "option_type" to "passenger_option", "bookable" to true)
        },
        "prebookable" to prebookable,
        "ad_hoc_bookable" to adHocBookable,
        "requires_fixed_station" to stations.isNotEmpty(),
        "fixed_stations" to stations.map { it.json() },
        "announcements" to announcements.map { it.json(base) },
        "tipping" to tipping?.json(),
        "display_stations_on_map" to stations.isNotEmpty(),
        "cancellation_statements" to cancellationStatements.map { (id, title) ->
            mapOf("id" to id, "title" to title, "suitable_for_ride_series" to true, "suitable_for_single_rides" to true)
        },
        "features" to PRODUCT_FLAGS.associateWith { it in features },
        "ride_rating_criteria" to emptyList<Any>(),
        "help_url" to null,
        "support_email" to null,
        "support_website_url" to supportWebsiteUrl?.let { base.resolve(it).toString() },
        "support_phone_number" to null,
    )
}
