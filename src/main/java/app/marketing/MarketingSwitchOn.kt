/*
 * Turns marketing on by setting the user's marketing flag to true, then, on success, fetching the
 * marketing configuration and starting initialization keyed by the user id it holds.
 */
package app.marketing

import app.result.Result
import app.status.Status
import marketing.FlagTask
import marketing.KeyedWorker
import marketing.MarketingConfigSource

class MarketingSwitchOn(
    private val initializeMarketingAction: KeyedWorker,
    private val setMarketingForUserAction: FlagTask,
    private val getMarketingConfigurationAction: MarketingConfigSource,
) : SuspendSaver<Result<Unit, Status>> {
    override suspend fun save(): Result<Unit, Status> {
        return when (val marketingForUserResult = setMarketingForUserAction.runFlagTask(true)) {
            is Result.Failure -> marketingForUserResult
            is Result.Success -> {
                val configuration = getMarketingConfigurationAction.fetchConfiguration()
                // If the configuration has no data or no id, initialization is skipped, yet the
                // call still reports success.
                configuration.data?.airshipNamedUserId?.let { airshipNamedUserId ->
                    initializeMarketingAction.runKeyed(airshipNamedUserId)
                }
                marketingForUserResult
            }
        }
    }
}
