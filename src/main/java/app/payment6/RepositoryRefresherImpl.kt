/*
 * Invoking the refresher clears everything held in the offline repository.
 */
package app.payment6

import app.payment.OfflineRepository

public class RepositoryRefresherImpl(
    private val repository: OfflineRepository
) : RepositoryRefresher {

    override fun invoke() {
        this@RepositoryRefresherImpl.repository.clearEverything()
    }
}
