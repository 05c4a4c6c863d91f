package app.promo.redeem

/**
 * A discount of the user's; [Promotion] is one that came from a redeemed promo code.
 */
sealed interface Discount {
    interface Promotion : Discount {
        val id: String
    }
}
