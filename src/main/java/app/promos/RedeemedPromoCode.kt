package app.promos

import app.promo.redeem.Discount
import app.text.TextRef

/**
 * Data class: two entries with identical fields are equal and hash alike.
 */
data class RedeemedPromoCode(
    override val id: String,
    val title: TextRef,
    val description: TextRef?,
    val singleLineDescription: Boolean,
    val url: String?
) : Discount.Promotion {
    companion object {
        /**
         * The form the discount mapper builds: the validity decides whether the description fits on
         * one line.
         */
        operator fun invoke(
            id: String,
            primaryTitle: TextRef?,
            secondaryTitle: TextRef?,
            isValid: Boolean,
            ageDisclaimerUrl: String?
        ) = RedeemedPromoCode(id, requireNotNull(primaryTitle), secondaryTitle, isValid, ageDisclaimerUrl)
    }
}
