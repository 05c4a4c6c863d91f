package registry

interface DismissedStore {
    val dismissedChainIds: Set<String>

    companion object {
        // Must be assigned before first read, or lateinit access throws.
        lateinit var instance: DismissedStore
    }
}
