/*
 * Names the bound a tip amount broke. Each case pairs the limit's Money with its title string
 * resource, and findLimit picks the case.
 */
package tipping

import app.balance.Money
import app.ride.view.StringIds

sealed interface AmountLimit {
    val titleRes: Int
    val amount: Money

    class MaxAmountLimit(
        override val amount: Money,
    ) : AmountLimit {
        override val titleRes = StringIds.maxAmountLimitTitle
    }

    class MinAmountLimit(
        override val amount: Money,
    ) : AmountLimit {
        override val titleRes = StringIds.minAmountLimitTitle
    }
}
