/*
 * Declares two constants, PUSH then MESSAGE_CENTER, so their ordinals are 0 and 1.
 */
package app.notifications2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum NotificationTarget {
  PUSH,
  MESSAGE_CENTER;

  private static final EnumEntries<NotificationTarget> entries = EnumEntriesKt.enumEntries(NotificationTarget.values());
}
