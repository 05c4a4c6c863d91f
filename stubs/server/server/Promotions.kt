// Stand-in for the app's backend ("Stellwerk" passenger API), the users' service credits, personal discounts and
// redeemed promo codes, in memory (F1, F11, F12): GET service_credits (ApiPurchasedCreditPackageResponse: balance),
// GET personal_discounts (ApiPersonalDiscountResponse), POST/GET redeemed_promo_codes (ApiRedeemPromoCodeRequest: code;
// ApiRedeemedPromoCodeResponse). The codes it knows are the catalogue's promoCodes.
package server

import java.time.Instant

/**
 * A promo code the backend knows and what redeeming it grants: [credit] cents of service credit, and/or a personal
 * discount of [relativeDiscount] percent for [maximumUsages] rides. Service credit codes are written in the app's
 * dashed form (ABCD-EFGH-IJKL-MNOP).
 */
data class PromoCode(
    val code: String,
    val title: String,
    val description: String = "",
    val credit: Int = 0,
    val relativeDiscount: Int? = null,
    val maximumUsages: Int = 1,
)

class Promotions {
    private val credits = HashMap<String, Int>()
    private val discounts = HashMap<String, MutableList<Map<String, Any?>>>()
    private val redeemed = HashMap<String, MutableList<Map<String, Any?>>>()
    private var next = 1

    /** The user's service credit balance in cents of EUR. */
    @Synchronized
    fun balance(user: User): Int = credits[user.id] ?: 0

    /** GET service_credits: one balance per currency the user holds credit in. */
    @Synchronized
    fun creditsJson(user: User): List<Map<String, Any?>> =
        credits[user.id]?.let { listOf(mapOf("balance" to mapOf("amount" to it, "currency" to "EUR"))) }.orEmpty()

    @Synchronized
    fun discountsOf(user: User): List<Map<String, Any?>> = discounts[user.id].orEmpty().toList()

    @Synchronized
    fun redeemedOf(user: User): List<Map<String, Any?>> = redeemed[user.id].orEmpty().toList()

    /** Gives [user] a personal discount of [percent] percent for [usages] rides; [channel]: how (promotion, purchased, referral). */
    @Synchronized
    fun grant(user: User, title: String, description: String, percent: Int, usages: Int, channel: String, redeemedId: String? = null) {
        discounts.getOrPut(user.id) { mutableListOf() } += mapOf(
            "id" to "discount-${next++}", "title" to title, "description" to description, "channel" to channel,
            "valid_from" to null, "valid_until" to null, "maximum_usages" to usages, "usages" to 0,
            "discount_type" to "relative", "relative_discount" to percent, "absolute_discount" to null,
            "fixed_price_per_passenger" to null, "fixed_price_per_ride" to null, "validity" to "usage", "redeemed_promo_code_id" to redeemedId,
        )
    }

    /** POST redeemed_promo_codes: [code] must be one of [known] the user hasn't redeemed yet; it grants its credit and discount. */
    @Synchronized
    fun redeem(user: User, known: List<PromoCode>, code: String): Map<String, Any?> {
        val promo = known.firstOrNull { it.code.equals(code, ignoreCase = true) }
            ?: throw ApiException(422, "promo_code_invalid", "Unknown promo code $code")
        val mine = redeemed.getOrPut(user.id) { mutableListOf() }
        if (mine.any { it["code"] == promo.code }) throw ApiException(422, "promo_code_already_redeemed", "You have already redeemed this promo code.")
        val id = "redeemed-${next++}"
        if (promo.credit > 0) credits[user.id] = balance(user) + promo.credit
        promo.relativeDiscount?.let { grant(user, promo.title, promo.description, it, promo.maximumUsages, "promotion", id) }
        val entry = mapOf("id" to id, "created_at" to Instant.now().toString(), "title" to promo.title, "description" to promo.description, "url" to null)
        mine += entry + ("code" to promo.code)
        return entry
    }
}

/** A personal discount on sale for [price] cents, valid [days] days from its purchase. */
data class PersonalDiscountType(val id: String, val title: String, val price: Int, val description: String = "", val days: Int = 30) {
    fun json(): Map<String, Any?> = mapOf(
        "id" to id, "title" to title, "description" to description, "price" to mapOf("amount" to price, "currency" to "EUR"),
        "time_validity_mode" to "default_duration", "default_duration" to days, "fixed_start_date" to null, "fixed_end_date" to null,
    )
}
