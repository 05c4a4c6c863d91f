package app.destination

/**
 * The promo code screen, opened from the drawer without a code.
 */
typealias PromoCodes = PersonalDiscountPromoDestination
