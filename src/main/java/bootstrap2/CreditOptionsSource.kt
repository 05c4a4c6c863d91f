/*
 * Exposes one loader, loadCreditOptions, with invoke as a shorthand that returns the same Result.
 */
package bootstrap2

import app.result.Result
import app.status.Status
import com.dormeria.lib.api.v1.models.ApiOfferedCreditPackage

/**
 * Loads the credit packages the session offers.
 */
interface CreditOptionsSource {
    suspend fun loadCreditOptions(): Result<List<ApiOfferedCreditPackage>, Status>

    /**
     * Lets callers write source() instead of calling loadCreditOptions by name.
     */
    suspend operator fun invoke(): Result<List<ApiOfferedCreditPackage>, Status> = loadCreditOptions()
}
