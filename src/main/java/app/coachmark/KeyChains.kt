/*
 * Matches KeyChain lists by key or by the joined ChainId from joinKeys; ids and findChainIdByKey
 * forward to toChainIds and chainIdForKey.
 */
package app.coachmark

fun List<KeyChain>.toChainIds(): List<ChainId> = map { chain ->
    chain.joinKeys()
}

fun List<KeyChain>.filterByChainIds(chainIds: List<ChainId>): List<KeyChain> = filter { chain ->
    chainIds.contains(chain.joinKeys())
}

fun List<KeyChain>.filterIgnoringKeys(ignoredKeys: List<Any>): List<KeyChain> = filter { chain ->
    chain.keys.none { ignoredKeys.contains(it) }
}

fun List<KeyChain>.findByKey(key: Any): KeyChain? = firstOrNull { chain ->
    chain.keys.contains(key)
}

fun List<KeyChain>.flattenKeys(): List<Any> = flatMap { chain ->
    chain.keys
}

/**
 * Returns a chain identifier for the given coachmark key if that key terminates a chain.
 */
fun List<KeyChain>.chainIdForKey(key: Any): ChainId? {
    // Only the first chain containing key is checked, and null is returned if none contains it.
    val chain = findByKey(key) ?: return null
    // For example, keys [a, b] give ChainId "a_b" when asked for b, but null when asked for a.
    return chain.takeIf { it.keys.last() == key }?.joinKeys()
}

fun List<KeyChain>.ids(): List<ChainId> = toChainIds()

fun List<KeyChain>.findChainIdByKey(key: Any): ChainId? = chainIdForKey(key)
