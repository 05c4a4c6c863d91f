/*
 * Reports whether the session fetched from the repository holds at least one bootstrap product; a
 * session error counts as not bootstrapped rather than being thrown.
 */
package bootstrap

import app.bootstrap.SessionRepository
import app.result.Result

public class BootstrapChecker(private val bootstrapRepo: SessionRepository) :
    BootstrapCheck {

    public override suspend fun isBootstrapped(): Boolean =
        when (val result = bootstrapRepo.fetchSession()) {
            is SessionRepository.SessionResult.SessionError -> false
            is SessionRepository.SessionResult.Success -> result.bootstrap.products.isNotEmpty()
        }
}
