package app.privacy

import state.PrivacyAction
import state.PrivacyEvents

/**
 * Wraps an event so reducers can emit it as an action.
 */
fun PrivacyEvents.toAction(): PrivacyAction.Event {
  return PrivacyAction.Event(this)
}
