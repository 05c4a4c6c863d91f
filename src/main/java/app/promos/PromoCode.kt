/*
 * A promo code string tagged with one of two types.
 */
package app.promos

data class PromoCode(
    val code: String,
    val type: PromoCodeType
) {
    enum class PromoCodeType {
        SERVICE_CREDITS,
        PERSONAL_DISCOUNTS
    }
}
