package app.stripe.facade

import androidx.compose.runtime.Composable

/**
 * Shows a message of the message center. Provided by the messaging plug-in through
 * java.util.ServiceLoader.
 */
interface MessageResolver {
    fun resolve(messageId: String): @Composable () -> Unit
}
