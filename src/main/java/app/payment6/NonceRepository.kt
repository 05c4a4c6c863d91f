package app.payment6

/**
 * The nonce stored for a payment method; [NonceRepositorySource] reads it from the payment method
 * store.
 */
interface NonceRepository {
    suspend fun loadNonce(paymentMethodId: String): String?
}
