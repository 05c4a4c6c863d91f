package registry

interface DismissedStore {
    val dismissedChainIds: Set<String>

    /**
     * The listeners the messaging service tells about new tokens and messages.
     */
    fun tokenEventListeners(): Set<TokenEventListener>

    companion object {
        // Must be assigned before first read, or lateinit access throws.
        lateinit var instance: DismissedStore
    }

    /**
     * The instance, as the messaging service reads it.
     */
    object DismissedChainIds {
        val dismissedChainIds: DismissedStore get() = instance
    }
}
