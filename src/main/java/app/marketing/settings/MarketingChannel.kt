/*
 * Holds one marketing channel row: its target, display title and enabled flag.
 */
package app.marketing.settings

import app.notifications2.NotificationTarget
import app.text.TextRef

data class MarketingChannel(
  val type: NotificationTarget,
  val title: TextRef,
  val isEnabled: Boolean
)
