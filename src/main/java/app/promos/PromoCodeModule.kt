package app.promos

/**
 * Binds the promo code the screen was opened with (null when the user types one).
 */
class PromoCodeModule(val promoCode: String?)
