// Stand-in for the app's backend ("Stellwerk" passenger API), the users' redeemed promo codes, in
// memory: POST/GET redeemed_promo_codes (ApiRedeemPromoCodeRequest: code;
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

class Promotions(private val credits: Credits) {
    private val redeemed = HashMap<String, MutableList<Map<String, Any?>>>()
    private var next = 1

    @Synchronized
    fun redeemedOf(user: User): List<Map<String, Any?>> = redeemed[user.id].orEmpty().toList()

    /** POST redeemed_promo_codes: [code] must be one of [known] the user hasn't redeemed yet; it grants its credit and discount. */
    @Synchronized
    fun redeem(user: User, known: List<PromoCode>, code: String): Map<String, Any?> {
        val promo = known.firstOrNull { it.code.equals(code, ignoreCase = true) }
            ?: throw ApiException(422, "promo_code_invalid", "Unknown promo code $code")
        val mine = redeemed.getOrPut(user.id) { mutableListOf() }
        if (mine.any { it["code"] == promo.code }) throw ApiException(422, "promo_code_already_redeemed", "You have already redeemed this promo code.")
        val id = "redeemed-${next++}"
        if (promo.credit > 0) credits.credit(user, promo.credit)
        promo.relativeDiscount?.let { credits.grant(user, promo.title, promo.description, it, promo.maximumUsages, "promotion", id) }
        val entry = mapOf("id" to id, "created_at" to Instant.now().toString(), "title" to promo.title, "description" to promo.description, "url" to null)
        mine += entry + ("code" to promo.code)
        return entry
    }
}
