package app.marketing

import app.marketing.settings.MarketingChannel

/**
 * Loads the marketing channels with their current state.
 */
interface SuspendLoader {
    suspend fun load(): List<MarketingChannel>
}
