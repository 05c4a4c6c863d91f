/*
 * Builds the display state for each channel on the settings screen from three inputs: the
 * available channels, the user's selected channels and the email confirmation status. Each
 * available channel keeps its order and becomes one entry. Its title comes from a resource, its
 * checked flag from membership in the selected list, and its hint can only be non-null for email.
 */
package app.landeno

import app.model.state.ConfirmationState
import app.notification.data.NotificationFeature
import app.core.StringIds
import app.text.TextRef

/**
 * Takes the list of [availableChannelTypes], the list of [selectedChannelTypes], and dynamic [emailStatus] to
 * build a list of [channels][ChannelState.Ready.ChannelType] representing the component states.
 */
fun buildChannelStates(
  availableChannelTypes: List<NotificationFeature>,
  selectedChannelTypes: List<NotificationFeature>,
  emailStatus: ConfirmationState,
): List<ChannelState.Ready.ChannelType> = availableChannelTypes.map { channel ->
  val selected = selectedChannelTypes.find { it == channel } != null
  // Only membership counts, so duplicates in the selected list change nothing. A selected channel
  // that is not available produces no entry. An empty available list gives an empty result.
  channel.createChannelState(selected, emailStatus)
}

/**
 * Takes this channel and whether it [isChecked] to generate state
 * ([ChannelType][ChannelState.Ready.ChannelType]) used to describe the component state.
 */
fun NotificationFeature.createChannelState(
  isChecked: Boolean,
  emailStatus: ConfirmationState,
): ChannelState.Ready.ChannelType {
  val title = channelDescription(this)
  // This is null for SMS and UNSUPPORTED, and for EMAIL whenever the email status produces no
  // hint.
  val privateHint = channelMessage(this, emailStatus)

  return ChannelState.Ready.ChannelType(
    type = this,
    title = title,
    isChecked = isChecked,
    privateHint = privateHint,
  )
}

private fun channelDescription(channel: NotificationFeature): TextRef = when (channel) {
  NotificationFeature.SMS -> TextRef.ofResource(StringIds.smsChannelTitle)
  NotificationFeature.EMAIL -> TextRef.ofResource(StringIds.emailChannelTitle)
  NotificationFeature.UNSUPPORTED -> TextRef.ofResource(StringIds.unsupportedChannelTitle)
}

private fun channelMessage(channel: NotificationFeature, emailStatus: ConfirmationState): TextRef? {
  val message = when (channel) {
    NotificationFeature.SMS -> null
    NotificationFeature.EMAIL -> emailStatusText(emailStatus)
    NotificationFeature.UNSUPPORTED -> null
  }
  return message
}

/**
 * For example, NotConfirmed gives the not-confirmed hint and Valid gives none. The else branch
 * sends any other ConfirmationState subtype to null, so it shows no hint.
 */
private fun emailStatusText(emailStatus: ConfirmationState) = when (emailStatus) {
  is ConfirmationState.Valid -> null
  is ConfirmationState.NotConfirmed -> TextRef.ofResource(StringIds.emailNotConfirmedHint)
  is ConfirmationState.NotProvided -> TextRef.ofResource(StringIds.emailNotProvidedHint)
  else -> null
}
