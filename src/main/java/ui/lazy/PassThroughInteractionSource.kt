/*
 * Accepts and discards every interaction: tryEmit reports success, emit returns at once, and
 * interactions is an empty flow that completes without emitting.
 */
package ui.lazy

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Interaction source that accepts all interactions without ever emitting any.
 */
class PassThroughInteractionSource : MutableInteractionSource {

    override fun tryEmit(interaction: Interaction): Boolean = true
    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction): Unit = Unit
}
