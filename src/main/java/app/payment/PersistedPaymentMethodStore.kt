package app.payment

import app.balance.PaymentMethod
import app.prefs.PersistedValue

/**
 * Only the key from getKey is stored, so a card, SEPA or PayPal entry is found again by its id
 * after a reload.
 */
class PersistedPaymentMethodStore(
    private val persistedPaymentMethodId: PersistedValue<String?>,
) : PreferenceStore {

    // Prefers the last used payment method; otherwise falls back to the one with the lowest sort order.
    override fun loadRecords(
        paymentMethods: Collection<PaymentMethod>,
        withFallback: Boolean,
    ): PaymentMethod? = persistedPaymentMethodId.value
        ?.let { paymentMethodId -> paymentMethods.firstOrNull { paymentMethod -> paymentMethod.getKey() == paymentMethodId } }
        ?: paymentMethods.minByOrNull { paymentMethod -> paymentMethod.sortOrder }.takeIf { withFallback }

    override fun saveRecord(value: PaymentMethod?) {
        // A null value clears the stored key, so the next load uses the fallback or returns null.
        persistedPaymentMethodId.value = value?.getKey()
    }
}
