// Kotlin copy of the decompiled SuspendLoader.java beside it, with the typed and suspend members its Kotlin users need.
package app.marketing

import app.marketing.settings.MarketingChannel

/**
 * Loads the marketing channels with their current state.
 */
interface SuspendLoader {
    suspend fun load(): List<MarketingChannel>
}
