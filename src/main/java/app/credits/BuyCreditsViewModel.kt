package app.credits

import androidx.lifecycle.ViewModel
import app.balance.PaymentMethod
import app.text.TextRef
import com.dormeria.lib.api.v1.models.ApiOfferedCreditPackage
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * The buy-credits screen's view model as the fragment sees it; [CreditsViewModel] implements it.
 */
abstract class BuyCreditsViewModel : ViewModel() {

    abstract val uiState: StateFlow<ViewState>

    /** A message for each credit purchase that went through. */
    abstract val purchaseResults: Flow<TextRef>

    abstract val errors: Flow<TextRef>

    abstract fun selectPaymentMethod(paymentMethod: PaymentMethod)

    abstract fun selectPackage(newSelection: ApiOfferedCreditPackage)

    /** [uiState] under the name the fragment reads. */
    val viewState: StateFlow<ViewState> get() = uiState

    /** [purchaseResults] under the name the fragment reads. */
    val messages: Flow<TextRef> get() = purchaseResults

    companion object {
        /** Shown when the session offers no credit packages. */
        val NO_PACKAGES: Int = R.string.menu_credits_buy_credit_empty

        /** Shown after a credit package was bought. */
        val CREDIT_ADDED: Int = R.string.service_credit_promo_snackbar
    }
}
