/*
 * Resolves a support phone number: the selected product's number if it is non-blank, else the
 * session's client number, else null.
 */
package ride.display

import app.bootstrap.SessionRepository
import app.bootstrap.fetchSessionValue
import app.result.getOrNull
import app.selectedproduct.GetSelectedProductAction
import kotlinx.coroutines.flow.first
import logging.logWarning

internal class PhoneNumberProvider(
    private val bootstrapRepository: SessionRepository,
    private val getSelectedProductAction: GetSelectedProductAction
) : PhoneNumberSource {
    /**
     * Blank becomes null, so a whitespace-only number falls through to the backup.
     */
    private fun String?.nonBlankOrNull(): String? = this?.takeIf { it.isNotBlank() }

    override suspend fun getPhoneNumber(): String? {
        val bootstrap = bootstrapRepository.fetchSessionValue()
        if (bootstrap == null) {
            logWarning { "Bootstrap is null! Fetch phone number from the current product instead." }
        }

        // The client info number is used when the selected product has no usable number
        val backupContactNumber = bootstrap?.client?.supportPhoneNumber
        // Reads only the first emission. A failed result also falls back, and the backup number
        // itself is not checked for blanks.
        return getSelectedProductAction().first().getOrNull()?.supportPhoneNumber?.nonBlankOrNull()
            ?: backupContactNumber
    }
}
