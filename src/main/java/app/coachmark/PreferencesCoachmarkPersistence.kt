/*
 * Stores the titles of seen chains as a string set in a preference.
 */
package app.coachmark

import app.prefs.PersistedValue

internal class PreferencesCoachmarkPersistence(
    private val persistedValue: PersistedValue<Set<String>>,
    private val suppressed: Boolean = false
) : CoachmarkPersistence {

    /**
     * Keeps the ids whose title is not in the stored set, in input order. When suppressed, it
     * keeps none.
     */
    override fun filterSeenChains(chainIds: List<ChainId>): List<ChainId> {
        if (suppressed) return emptyList()

        val unseen =
            chainIds.toTitles() -
                    persistedValue.value

        return chainIds.filter {
            it.title in unseen
        }
    }

    override fun markChainSeen(chain: ChainId) {
        persistedValue.value =
            persistedValue.value +
                    chain.title
    }
}
