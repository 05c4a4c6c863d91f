package app.promos

/** The messages the promo code validator gives for an empty, a too short or long, and an invalid code. */
val emptyPromoCodeMessage: Int = R.string.promo_code_empty

val promoCodeLengthMessage: Int = R.string.promo_code_length

val invalidPromoCodeMessage: Int = R.string.promo_code_invalid
