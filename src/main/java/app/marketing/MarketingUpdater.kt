/*
 * Applies one channel toggle by writing the target channel's flag, then comparing the channel
 * lists from before and after the change. That comparison decides whether marketing overall is
 * switched off, switched on or left alone, and it reads only the lists, not the written value.
 */
package app.marketing

import app.marketing.settings.MarketingChannel
import app.notifications2.NotificationTarget
import app.result.Result
import app.status.Status
import app.result.success
import app.status.ErrorModel
import marketing.FlagHandler
import marketing.FlagProcessor

/**
 * Sets the marketing flag for one channel and switches marketing off or on
 * when no channel or the first channel gets enabled.
 */
class MarketingUpdater(
    private val setMarketingPushAction: FlagProcessor,
    private val setMarketingMessageCenterAction: FlagHandler,
    private val switchOffMarketingAction: SuspendReader<Result<Unit, Status>>,
    private val switchOnMarketingAction: SuspendSaver<Result<Unit, Status>>,
) : SuspendMerger<Result<Unit, Status>> {

    private suspend fun setChannelMarketing(target: NotificationTarget, enabled: Boolean): Result<Unit, Status> {
        return when (target) {
            NotificationTarget.PUSH -> {
                setMarketingPushAction.processFlag(enabled)
            }

            NotificationTarget.MESSAGE_CENTER -> {
                setMarketingMessageCenterAction.handleFlag(enabled)
            }
        }
    }

    private suspend fun chooseSwitchAction(
        originalChannels: List<MarketingChannel>,
        currentChannels: List<MarketingChannel>,
    ): Result<Unit, Status> {
        val switchOff = currentChannels.none { it.isEnabled }
        // Switching on needs a move from zero enabled channels to at least one, for example
        // original all off and current push on.
        val switchOn = originalChannels.none { it.isEnabled } && currentChannels.any { it.isEnabled }
        return when {
            // The two cases exclude each other, and an empty current list counts as none enabled
            // and switches off.
            switchOff -> switchOffMarketingAction.read()
            switchOn -> switchOnMarketingAction.save()
            else -> success(Unit)
        }
    }

    override suspend fun merge(
        originalChannels: List<MarketingChannel>,
        currentChannels: List<MarketingChannel>,
        target: NotificationTarget,
        value: Boolean,
    ): Result<Unit, Status> {
        // A failed channel write becomes a default error, dropping its status, and no switch
        // action runs.
        return when (val marketingChannelResult = setChannelMarketing(target, value)) {
            is Result.Failure -> ErrorModel.default()
            is Result.Success -> {
                chooseSwitchAction(originalChannels, currentChannels)
            }
        }
    }
}
