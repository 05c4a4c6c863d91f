/*
 * Turns marketing off by clearing the user's marketing flag and, only if that succeeds, running
 * the de-initialization worker.
 */
package app.marketing

import app.result.Result
import app.status.Status
import marketing.FlagTask
import marketing.SuspendWorker

class MarketingSwitchOff(
    private val deInitializeMarketingAction: SuspendWorker,
    private val setMarketingForUserAction: FlagTask,
) : SuspendReader<Result<Unit, Status>> {
    override suspend fun read(): Result<Unit, Status> {
        return when (val itWasSwitchedOff = setMarketingForUserAction.runFlagTask(false)) {
            is Result.Failure -> itWasSwitchedOff
            is Result.Success -> itWasSwitchedOff.also {
                // The worker's outcome is not checked; the flag result is returned unchanged.
                deInitializeMarketingAction.run()
            }
        }
    }
}
