package app.payment6

/**
 * Reads the offline data stored for an organisation.
 */
interface RepositoryLookup {
    suspend fun loadByOrgUuid(orgUuid: String): Any?
}
