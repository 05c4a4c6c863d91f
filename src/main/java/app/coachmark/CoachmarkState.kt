package app.coachmark

/**
 * keys holds the pending coachmark keys in order; only the first one is emitted as current.
 */
internal data class State(
    public val chainIds: List<ChainId>,
    public val keys: List<Any>
)

/**
 * The key shown now: the first pending one, as the state flow emits it.
 */
internal fun State.currentKey(): Any? = keys.firstOrNull()
