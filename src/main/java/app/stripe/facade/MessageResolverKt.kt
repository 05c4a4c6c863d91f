/*
 * Returns the composable that the first ServiceLoader-registered MessageResolver produces for a
 * message ID.
 */
package app.stripe.facade

import androidx.compose.runtime.Composable
import java.util.ServiceLoader

/**
 * Resolves message by ID.
 */
fun resolveMessage(messageId: String): @Composable () -> Unit {
    return ServiceLoader.load(MessageResolver::class.java).first().resolve(messageId)
}
