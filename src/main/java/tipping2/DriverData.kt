package tipping2

import app.balance.Money
import com.dormeria.lib.api.v1.models.ApiMoney
import com.dormeria.lib.api.v1.models.ApiTipping
import tipping3.Tipping

/**
 * Maps the product's API tipping to the dialog's amounts: the three suggestions in their order
 * become the fixed amounts; fewer than three suggestions give no tipping.
 */
object DriverData {
    fun toTipping(apiTipping: ApiTipping): Tipping? {
        val suggestions = apiTipping.suggestions.map { it.toMoney() }
        if (suggestions.size < 3) return null
        return Tipping(
            customMinimumAmount = apiTipping.minimum.toMoney(),
            customMaximumAmount = apiTipping.maximum?.toMoney(),
            firstFixedAmount = suggestions[0],
            secondFixedAmount = suggestions[1],
            thirdFixedAmount = suggestions[2],
        )
    }

    private fun ApiMoney.toMoney(): Money = Money(amount, currency)
}
