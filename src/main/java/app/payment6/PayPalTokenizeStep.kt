package app.payment6

import androidx.fragment.app.FragmentActivity

/**
 * Starts the PayPal flow for a client token: tokenizing hands the user over to PayPal.
 */
interface PayPalTokenizeStep {
    suspend fun tokenize(activity: FragmentActivity, clientToken: String): TokenizeResult

    sealed interface TokenizeResult {
        data object Success : TokenizeResult

        data object Failure : TokenizeResult
    }
}
