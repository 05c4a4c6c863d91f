package app.coachmark

/**
 * A sequence of keys whose joined form identifies a coachmark chain.
 */
abstract class KeyChain(val keys: List<Any>) {

    /**
     * For example, keys ["intro", 2] give ChainId("intro_2").
     */
    val id: ChainId get() = joinKeys()

    fun joinKeys(): ChainId = ChainId(keys.joinToString("_") { keyToString(it) })

    private fun keyToString(key: Any): CharSequence = key.toString()
}
