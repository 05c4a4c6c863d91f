package app.promos

import androidx.lifecycle.ViewModel
import app.text.TextRef
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * What the promo code screens read from and ask of their view model.
 */
abstract class PromoCodeViewModelBase : ViewModel() {

    abstract val state: StateFlow<RedeemState>

    /** Emits once for each successful redeem. */
    abstract val redeemEvents: Flow<Unit>

    /** Message text and success flag for each redeem event. */
    abstract val validationStates: Flow<Pair<TextRef, Boolean>>

    val events: Flow<Pair<TextRef, Boolean>> get() = validationStates

    abstract fun dismissLoading()

    abstract fun submitPromoCode(promoCode: PromoCode)

    /** Drops the error shown for the entered code, which is what dismissLoading does. */
    fun clearError() = dismissLoading()

    fun redeem(promoCode: PromoCode) = submitPromoCode(promoCode)

    fun openPromoCode(promoCode: PromoCode) = submitPromoCode(promoCode)

    fun close() = dismissLoading()
}
