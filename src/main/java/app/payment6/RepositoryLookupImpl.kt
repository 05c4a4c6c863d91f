/*
 * Forwards loadByOrgUuid lookups to the offline repository and returns its result untyped.
 */
package app.payment6

import app.payment.OfflineRepository

public class RepositoryLookupImpl(
    private val repository: OfflineRepository
) : RepositoryLookup {

    override suspend fun loadByOrgUuid(orgUuid: String): Any? =
        this@RepositoryLookupImpl.repository.loadByOrgUuid(orgUuid)
}
