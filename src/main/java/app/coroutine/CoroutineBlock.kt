package app.coroutine

import androidx.compose.runtime.Composable

/**
 * Composable content of a message, as MessageResolver.resolve returns it.
 */
typealias CoroutineBlock = @Composable () -> Unit
