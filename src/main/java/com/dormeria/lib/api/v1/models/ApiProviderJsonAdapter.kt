/*
 * Converts ApiProvider objects to and from a JSON object with fifteen keys, using Moshi's
 * streaming reader and writer. The constructor asks the given Moshi for one adapter per distinct
 * value type. Both directions hand each value to those adapters, and the Set<DriverData> and
 * ApiAvatar adapters each serve more than one key. fromJson walks the object once and collects
 * values into locals, using each key's position in the options table to pick the local. Only after
 * endObject does it check that the required values arrived, and then it builds the instance.
 * toJson writes every key back in that same fixed order.
 */
package com.dormeria.lib.api.v1.models

import com.dormeria.lib.api.v1.models.ApiSelvaTecPaymentMethodType as AccountRequestParams
import com.dormeria.lib.api.v1.models.ApiStripePaymentMethodType as BootstrapRepository
import com.dormeria.lib.api.v1.models.ApiPaymentMethodType as DriverData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class ApiProviderJsonAdapter(moshi: Moshi) : JsonAdapter<ApiProvider>() {
    /**
     * The position of each name here is the number selectName returns, so the when branches in
     * fromJson depend on this order. For example, "avatar_darkmode" is index 13 and lands in
     * avatarDarkmode. Inserting a key in the middle shifts every later index, and the branches
     * must be renumbered to match.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name",
            "psp",
            "ride_payment_method_types",
            "ticketing_payment_method_types",
            "service_credit_payment_method_types",
            "personal_discount_payment_method_types",
            "tip_payment_method_types",
            "stripe_payment_method_types",
            "selvatec_payment_method_types",
            "service_credit_options",
            "stripe_account_id",
            "features",
            "avatar",
            "avatar_darkmode",
            "custom_urls")

    private val nameAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
            "name")

    private val paymentServiceProviderAdapter:
            JsonAdapter<ApiProvider.PaymentServiceProvider> =
            moshi.adapter(ApiProvider.PaymentServiceProvider::class.java, emptySet(),
                    "paymentServiceProvider")

    /**
     * This adapter is reused for the ride, ticketing, service credit, personal discount and tip
     * keys in both directions, because all five share the element type DriverData.
     * Types.newParameterizedType carries the element type that Set::class.java alone would lose.
     * Because the result is a Set, repeated entries in a JSON array end up as one element.
     */
    private val ridePaymentMethodTypesAdapter: JsonAdapter<Set<DriverData>> =
            moshi.adapter(Types.newParameterizedType(Set::class.java, DriverData::class.java), emptySet(),
                    "ridePaymentMethodTypes")

    private val stripeTypesAdapter: JsonAdapter<Set<BootstrapRepository>> =
            moshi.adapter(Types.newParameterizedType(Set::class.java,
                    BootstrapRepository::class.java), emptySet(), "stripeTypes")

    private val selvaTecTypesAdapter: JsonAdapter<Set<AccountRequestParams>> =
            moshi.adapter(Types.newParameterizedType(Set::class.java,
                    AccountRequestParams::class.java), emptySet(), "selvaTecTypes")

    private val creditOptionsAdapter: JsonAdapter<ApiProvider.CreditOptions> =
            moshi.adapter(ApiProvider.CreditOptions::class.java, emptySet(),
                    "creditOptions")

    private val stripeAccountIdAdapter: JsonAdapter<String> =
            moshi.adapter(String::class.java, emptySet(), "stripeAccountId")

    private val featuresAdapter: JsonAdapter<ApiProvider.Features> =
            moshi.adapter(ApiProvider.Features::class.java, emptySet(), "features")

    /**
     * Shared by avatar and avatar_darkmode, which both hold ApiAvatar.
     */
    private val avatarAdapter: JsonAdapter<ApiAvatar> =
            moshi.adapter(ApiAvatar::class.java, emptySet(), "avatar")

    private val customUrlsAdapter: JsonAdapter<List<ApiProvider.CustomUrl>> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
                    ApiProvider.CustomUrl::class.java), emptySet(), "customUrls")

    @Suppress("WARNING.WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
    override fun fromJson(reader: JsonReader): ApiProvider {
        // A null local means "key not seen yet". For required fields this is checked only once the
        // whole object has been read, not while reading.
        var name: String? = null
        var paymentServiceProvider: ApiProvider.PaymentServiceProvider? = null
        var ridePaymentMethodTypes: Set<DriverData>? = null
        var ticketingPaymentMethodTypes: Set<DriverData>? = null
        var serviceCreditPaymentMethodTypes: Set<DriverData>? = null
        var personalDiscountPaymentMethodTypes: Set<DriverData>? = null
        var tipPaymentMethodTypes: Set<DriverData>? = null
        var stripeTypes: Set<BootstrapRepository>? = null
        var selvaTecTypes: Set<AccountRequestParams>? = null
        var creditOptions: ApiProvider.CreditOptions? = null
        var stripeAccountId: String? = null
        var features: ApiProvider.Features? = null
        var avatar: ApiAvatar? = null
        var avatarDarkmode: ApiAvatar? = null
        var customUrls: List<ApiProvider.CustomUrl>? = null
        reader.beginObject()
        // Duplicate keys are not rejected: each occurrence overwrites the local, so the last value
        // in the object wins.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A required key present with an explicit JSON null fails here at once. An absent
                // key fails later, in the constructor call below.
                0 -> name = nameAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                        "name", reader)
                1 -> paymentServiceProvider = paymentServiceProviderAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("paymentServiceProvider",
                                "psp", reader)
                2 -> ridePaymentMethodTypes = ridePaymentMethodTypesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ridePaymentMethodTypes",
                                "ride_payment_method_types", reader)
                3 -> ticketingPaymentMethodTypes = ridePaymentMethodTypesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("ticketingPaymentMethodTypes",
                                "ticketing_payment_method_types", reader)
                4 -> serviceCreditPaymentMethodTypes = ridePaymentMethodTypesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("serviceCreditPaymentMethodTypes",
                                "service_credit_payment_method_types", reader)
                5 -> personalDiscountPaymentMethodTypes =
                            ridePaymentMethodTypesAdapter.fromJson(reader)
                            ?: throw Util.unexpectedNull("personalDiscountPaymentMethodTypes",
                                    "personal_discount_payment_method_types", reader)
                6 -> tipPaymentMethodTypes = ridePaymentMethodTypesAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("tipPaymentMethodTypes",
                                "tip_payment_method_types", reader)
                // This key and the ones through stripe_account_id, plus avatar and
                // avatar_darkmode, are optional: an explicit null and an absent key both leave the
                // local null and pass it on as is.
                7 -> stripeTypes = stripeTypesAdapter.fromJson(reader)
                8 -> selvaTecTypes = selvaTecTypesAdapter.fromJson(reader)
                9 -> creditOptions = creditOptionsAdapter.fromJson(reader)
                10 -> stripeAccountId = stripeAccountIdAdapter.fromJson(reader)
                // features is required, so both a JSON null and a missing key are errors.
                11 -> features = featuresAdapter.fromJson(reader) ?: throw Util.unexpectedNull("features",
                        "features", reader)
                12 -> avatar = avatarAdapter.fromJson(reader)
                13 -> avatarDarkmode = avatarAdapter.fromJson(reader)
                // custom_urls is required too: an empty array is accepted and yields an empty
                // list, but null or absence is not.
                14 -> customUrls = customUrlsAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("customUrls", "custom_urls", reader)
                -1 -> {
                    //Unknown name, skip it.
                    reader.skipName()
                    // selectName consumes nothing when the name has no match, hence the skipName
                    // first. Skipping the value as well keeps the reader aligned for the next
                    // hasNext call.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The required checks run in the order of these arguments. When several keys are missing,
        // only the first one is reported, name before psp and so on.
        return ApiProvider(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            paymentServiceProvider = paymentServiceProvider ?:
                    throw Util.missingProperty("paymentServiceProvider", "psp", reader),
            ridePaymentMethodTypes = ridePaymentMethodTypes ?:
                    throw Util.missingProperty("ridePaymentMethodTypes",
                            "ride_payment_method_types", reader),
            ticketingPaymentMethodTypes = ticketingPaymentMethodTypes
                    ?: throw Util.missingProperty("ticketingPaymentMethodTypes",
                            "ticketing_payment_method_types", reader),
            serviceCreditPaymentMethodTypes = serviceCreditPaymentMethodTypes
                    ?: throw Util.missingProperty("serviceCreditPaymentMethodTypes",
                            "service_credit_payment_method_types", reader),
            personalDiscountPaymentMethodTypes = personalDiscountPaymentMethodTypes
                    ?: throw Util.missingProperty("personalDiscountPaymentMethodTypes",
                            "personal_discount_payment_method_types", reader),
            tipPaymentMethodTypes = tipPaymentMethodTypes ?:
                    throw Util.missingProperty("tipPaymentMethodTypes",
                            "tip_payment_method_types", reader),
            stripeTypes = stripeTypes,
            selvaTecTypes = selvaTecTypes,
            creditOptions = creditOptions,
            stripeAccountId = stripeAccountId,
            features = features ?: throw Util.missingProperty("features", "features", reader),
            avatar = avatar,
            avatarDarkmode = avatarDarkmode,
            customUrls = customUrls ?: throw Util.missingProperty("customUrls", "custom_urls", reader)
        )
    }

    @Suppress("WARNING.WRONG_NULLABILITY_FOR_JAVA_OVERRIDE")
    override fun toJson(writer: JsonWriter, provider: ApiProvider?) {
        // A null provider is rejected here. A caller that needs to emit JSON null has to wrap this
        // adapter with nullSafe().
        if (provider == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable " +
                    "values.")
        }
        // All fifteen keys are written every time, in options order, including optional ones. No
        // null check is made here before a value is handed to its adapter.
        writer.beginObject()
        writer.name("name")
        nameAdapter.toJson(writer, provider.name)
        writer.name("psp")
        paymentServiceProviderAdapter.toJson(writer, provider.paymentServiceProvider)
        writer.name("ride_payment_method_types")
        ridePaymentMethodTypesAdapter.toJson(writer, provider.ridePaymentMethodTypes)
        writer.name("ticketing_payment_method_types")
        ridePaymentMethodTypesAdapter.toJson(writer, provider.ticketingPaymentMethodTypes)
        writer.name("service_credit_payment_method_types")
        ridePaymentMethodTypesAdapter.toJson(writer, provider.serviceCreditPaymentMethodTypes)
        writer.name("personal_discount_payment_method_types")
        ridePaymentMethodTypesAdapter.toJson(writer, provider.personalDiscountPaymentMethodTypes)
        writer.name("tip_payment_method_types")
        ridePaymentMethodTypesAdapter.toJson(writer, provider.tipPaymentMethodTypes)
        writer.name("stripe_payment_method_types")
        stripeTypesAdapter.toJson(writer, provider.stripeTypes)
        writer.name("selvatec_payment_method_types")
        selvaTecTypesAdapter.toJson(writer, provider.selvaTecTypes)
        writer.name("service_credit_options")
        creditOptionsAdapter.toJson(writer, provider.creditOptions)
        writer.name("stripe_account_id")
        stripeAccountIdAdapter.toJson(writer, provider.stripeAccountId)
        writer.name("features")
        featuresAdapter.toJson(writer, provider.features)
        writer.name("avatar")
        avatarAdapter.toJson(writer, provider.avatar)
        writer.name("avatar_darkmode")
        avatarAdapter.toJson(writer, provider.avatarDarkmode)
        writer.name("custom_urls")
        customUrlsAdapter.toJson(writer, provider.customUrls)
        writer.endObject()
    }

    /**
     * The capacity 33 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", 11 for "ApiProvider" and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(33).append("GeneratedJsonAdapter(").append("ApiProvider").append(
            ')').toString()
    }
}
