package app.coachmark

/**
 * Remembers which coachmark chains the user has seen.
 */
internal interface CoachmarkPersistence {
    /** The chains not seen yet. */
    fun filterSeenChains(chainIds: List<ChainId>): List<ChainId>

    fun markChainSeen(chain: ChainId)
}

/** The chains' titles, the form in which they are persisted. */
internal fun List<ChainId>.toTitles(): Set<String> = mapTo(LinkedHashSet()) { it.title }
