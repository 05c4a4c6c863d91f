/*
 * Defines a closed set of screen events, so a when over BuyCreditsAction can cover every case
 * without an else branch.
 */
package app.credits

import app.balance.PaymentMethod
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiOfferedCreditPackage

/**
 * What the buy-credits screen reports to its fragment.
 */
sealed class BuyCreditsAction {
    /**
     * A singleton, because going back carries no data.
     */
    data object Back : BuyCreditsAction()
    data class ErrorShown(val message: TextRef) : BuyCreditsAction()
    data class PackagePressed(val value: ApiOfferedCreditPackage) : BuyCreditsAction()
    data class SupportClicked(val paymentMethod: PaymentMethod) : BuyCreditsAction()
}
