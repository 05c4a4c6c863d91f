package lanrodex

/**
 * What the promo code screen asks its fragment to do. The content names a submitted code Submit and
 * an edit of the field Edited: the same actions as Redeem and Close.
 */
sealed interface PersonalDiscountAction {
    data class Redeem(val code: String) : PersonalDiscountAction
    data object Back : PersonalDiscountAction
    data object Close : PersonalDiscountAction

    companion object {
        val Edited: PersonalDiscountAction get() = Close

        fun Submit(code: String): PersonalDiscountAction = Redeem(code)
    }
}
