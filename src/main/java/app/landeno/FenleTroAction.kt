package app.landeno

/**
 * What the notification settings screen asks of its host: leave, or toggle one channel.
 */
sealed interface FenleTroAction {
    data object Dismiss : FenleTroAction

    data class ToggleChannel(val channel: ChannelState.Ready.ChannelType) : FenleTroAction
}
