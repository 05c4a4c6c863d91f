package app.notifications2;

import p40.EnumEntries;
import p40.EnumEntriesKt;

public enum NotificationTarget {
  PUSH,
  MESSAGE_CENTER;

  /**
   * Built from values(), so entries follow declaration order, and reordering the constants
   * reorders it.
   */
  private static final EnumEntries<NotificationTarget> entries = EnumEntriesKt.enumEntries(NotificationTarget.values());
}
