package app.dialog2

import app.bootstrap.SessionRepository as BootstrapRepository
import app.bootstrap.fetchSessionValue

/**
 * Yields false, never null, when the session value, provider, features or referrals are absent.
 */
class ReferralsEnabledFetcher(
    private val bootstrapRepository: BootstrapRepository
) : SuspendQuery<Boolean> {
    // Referrals count as enabled when the provider's features carry a referrals entry.
    override suspend operator fun invoke() = bootstrapRepository
        .fetchSessionValue()
        ?.provider
        ?.features
        ?.referrals != null
}
