/*
 * Wraps a privacy event in an event action so that reducers can emit it.
 */
package app.privacy

import consent.PrivacyAction
import consent.PrivacyEvents

fun PrivacyEvents.toAction(): PrivacyAction.Event {
  return PrivacyAction.Event(this)
}
