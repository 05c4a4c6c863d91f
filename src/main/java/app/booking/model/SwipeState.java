/*
 * Lists three swipe states, IDLE, ANIMATING and DRAGGING, and keeps them as Kotlin enum entries.
 */
package app.booking.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SwipeState {
    IDLE,
    ANIMATING,
    DRAGGING;

    private static final EnumEntries<SwipeState> lookup = EnumEntriesKt.enumEntries(values());
}
