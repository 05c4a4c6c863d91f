// Stand-in for the app's backend ("Stellwerk" passenger API), service credits and personal discounts: the
// users' credit balances (GET/POST service_credits: ApiPurchasedCreditPackageResponse {balance}, bought as one of the
// provider's packages, ApiPurchasingCreditPackageRequest), the discount types on sale (GET personal_discount_types,
// the JSON that api.models.AvailableDiscount reads) and the users' discounts (GET/POST personal_discounts, the JSON of
// api.models.Discount and ApiPersonalDiscountResponse). Money is in cents of EUR.
package server

import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/** A package of service credit on sale (the bootstrap's service_credit_options): pay [cost], get [value]. */
data class CreditPackage(val cost: Int, val value: Int)

/**
 * A personal discount on sale: [percent] off each ride for [days] days, from the day the buyer picks or, with
 * [fixedStart], from that day.
 */
data class DiscountType(val id: String, val title: String, val description: String, val price: Int, val percent: Int, val days: Int = 30, val fixedStart: LocalDate? = null) {
    fun json(): Map<String, Any?> = mapOf(
        "id" to id, "title" to title, "description" to description, "price" to money(price),
        "time_validity_mode" to if (fixedStart != null) "fixed_dates" else "default_duration", "default_duration" to days,
        "fixed_start_date" to fixedStart?.toString(), "fixed_end_date" to fixedStart?.plusDays(days.toLong())?.toString(),
    )
}

private fun money(cents: Int) = mapOf("amount" to cents, "currency" to "EUR")

fun Provider.creditOptionsJson() = creditPackages.takeIf { it.isNotEmpty() }
    ?.let { packages -> mapOf("packages" to packages.map { mapOf("cost" to money(it.cost), "value" to money(it.value)) }) }

class Credits(private val methods: PaymentMethods) {
    private val balances = HashMap<String, Int>()
    private val discounts = HashMap<String, MutableList<Map<String, Any?>>>()

    /** [user]'s credit balance in cents. */
    @Synchronized
    fun balance(user: User): Int = balances[user.id] ?: 0

    /** GET service_credits: the balance, one entry a currency. */
    fun balancesJson(user: User) = listOf(mapOf("balance" to money(balance(user))))

    /** POST service_credits: [user] buys one of the provider's packages with a method it takes credits by. */
    @Synchronized
    fun buy(user: User, provider: Provider, fields: Fields): Map<String, Any?> {
        val bought = CreditPackage(fields.int("cost"), fields.int("value"))
        if (bought !in provider.creditPackages) throw ApiException(422, "credit_package_invalid", "No such credit package")
        charge(user, fields, provider.serviceCreditPaymentMethodTypes, bought.cost)
        credit(user, bought.value)
        return mapOf("balance" to money(balance(user)))
    }

    /** Adds [cents] to [user]'s balance (a package bought, a redeemed code's credit). */
    @Synchronized
    fun credit(user: User, cents: Int) {
        balances[user.id] = balance(user) + cents
        // The credit is one of the user's payment methods from then on.
        if (methods.of(user).none { it["payment_method_type"] == "service_credits" }) {
            methods.add(user, "service-credits", "service_credits", "Credit", kind = "service_credits", expiration = null)
        }
    }

    /** Gives [user] a personal discount of [percent] percent for [usages] rides; [channel]: how (promotion, purchased, referral). */
    @Synchronized
    fun grant(user: User, title: String, description: String, percent: Int, usages: Int, channel: String, redeemedId: String? = null) {
        discounts.getOrPut(user.id) { mutableListOf() } += mapOf(
            "id" to "discount-${discounts.values.sumOf { it.size } + 1}", "title" to title, "description" to description, "channel" to channel,
            "valid_from" to null, "valid_until" to null, "maximum_usages" to usages, "usages" to 0,
            "discount_type" to "relative", "relative_discount" to percent, "absolute_discount" to null,
            "fixed_price_per_passenger" to null, "fixed_price_per_ride" to null, "validity" to "usage", "redeemed_promo_code_id" to redeemedId,
        )
    }

    /** GET personal_discounts: [user]'s discounts, oldest first. */
    @Synchronized
    fun discounts(user: User): List<Map<String, Any?>> = discounts[user.id].orEmpty().toList()

    /** POST personal_discounts: [user] buys a discount type, valid from the given instant (or its fixed start). */
    @Synchronized
    fun buyDiscount(user: User, provider: Provider, fields: Fields): Map<String, Any?> {
        val id = fields.string("personal_discount_type_id")
        val type = provider.discountTypes.firstOrNull { it.id == id } ?: throw ApiException(404, "not_found", "No discount type $id")
        val from = type.fixedStart?.atStartOfDay(java.time.ZoneOffset.UTC)?.toInstant()
            ?: fields.optString("valid_from")?.let { runCatching { Instant.parse(it) }.getOrNull() ?: throw ApiException(422, "parameter_invalid", "valid_from is no time") }
            ?: Instant.now()
        charge(user, fields, provider.personalDiscountPaymentMethodTypes, type.price)
        val discount = mapOf(
            "id" to "discount-${discounts.values.sumOf { it.size } + 1}", "title" to type.title, "description" to type.description,
            "channel" to "purchased", "discount_type" to "relative", "relative_discount" to type.percent, "validity" to "time",
            "valid_from" to from.truncatedTo(ChronoUnit.SECONDS).toString(),
            "valid_until" to from.plus(type.days.toLong(), ChronoUnit.DAYS).truncatedTo(ChronoUnit.SECONDS).toString(),
            "maximum_usages" to null, "usages" to null, "absolute_discount" to null, "fixed_price_per_passenger" to null,
            "fixed_price_per_ride" to null, "redeemed_promo_code_id" to null,
        )
        discounts.getOrPut(user.id) { mutableListOf() }.add(discount)
        return discount
    }

    /** Charges [cents] to the request's payment method, which must be of [allowed]: the credit balance or a saved method. */
    private fun charge(user: User, fields: Fields, allowed: List<String>, cents: Int) {
        val method = fields.fields("payment_method")
        val type = method.string("payment_method_type")
        if (type !in allowed) throw ApiException(422, "payment_method_invalid", "This payment method can't be used here")
        if (type == "service_credits") {
            if (balance(user) < cents) throw ApiException(422, "insufficient_balance", "Your credit balance is too low")
            balances[user.id] = balance(user) - cents
        } else if (methods.of(user).none { it["id"] == method.optString("id") && it["payment_method_type"] == type }) {
            throw ApiException(422, "payment_method_invalid", "Unknown payment method")
        }
    }
}
