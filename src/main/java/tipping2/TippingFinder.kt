package tipping2

import app.result.Result
import app.status.Status
import tipping3.Tipping

/**
 * Finds the tipping amounts of the selected product.
 */
interface TippingFinder {
    suspend fun findTipping(): Result<Tipping, Status>

    /** The finder called directly, as the tipping view model does. */
    suspend operator fun invoke(): Result<Tipping, Status> = findTipping()
}

/** The finder under the name the tipping view model takes it by. */
typealias LoadInitialTippingDataAction = TippingFinder
