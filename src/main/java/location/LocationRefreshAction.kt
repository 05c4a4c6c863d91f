package location

/**
 * Re-reads the location permission into the shared permission flow.
 */
interface LocationRefreshAction {
    operator fun invoke()
}
