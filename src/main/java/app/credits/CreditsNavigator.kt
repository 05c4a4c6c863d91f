package app.credits

import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiOfferedCreditPackage
import passenger.options.showAlert

/**
 * Carries out the fragment's actions: a pressed package becomes the view model's selection, an
 * error is shown in an alert.
 */
internal class CreditsNavigator(private val fragment: BuyCreditsFragment) {

    fun openPurchase(creditPackage: ApiOfferedCreditPackage) {
        fragment.viewModel?.selectPackage(creditPackage)
    }

    fun showError(message: TextRef) {
        fragment.showAlert(message) {}
    }
}

internal val BuyCreditsFragment.creditsNavigator: CreditsNavigator
    get() = CreditsNavigator(this)
