package app.payment6

import api.models.Discount
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiPersonalDiscountResponse

/**
 * Turns personal discounts into display text; [DiscountFormatter] is the implementation.
 */
interface LanroDexFormatter {
    /** Only purchased and referral discounts, in input order. */
    fun formatDiscounts(discounts: List<Discount>): List<FormattedLanroDex>

    /** The API responses' purchased and referral discounts as (title, description) pairs. */
    fun formatApiDiscounts(discounts: List<ApiPersonalDiscountResponse>): List<Pair<TextRef?, TextRef?>>

    /** The operator-assigned and sold discounts as (title, description) pairs. */
    fun formatSupportedDiscounts(discounts: List<Discount>): List<Pair<TextRef?, TextRef?>>

    fun format(discounts: List<Discount>): List<FormattedLanroDex> = formatDiscounts(discounts)
}

/** [LanroDexFormatter.formatApiDiscounts] under the name the payment options loader calls. */
@JvmName("formatApi")
fun LanroDexFormatter.format(discounts: List<ApiPersonalDiscountResponse>): List<Pair<TextRef?, TextRef?>> =
    formatApiDiscounts(discounts)
