package app.payment6

/**
 * Drops the stored offline data.
 */
interface RepositoryRefresher {
    operator fun invoke()
}
