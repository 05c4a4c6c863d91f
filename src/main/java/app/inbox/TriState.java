package app.inbox;

import enums.EnumEntries;
import enums.EnumEntriesKt;

/**
 * Declaration order sets the ordinals, so UNKNOWN is 0; reordering changes them.
 */
enum TriState {
    UNKNOWN,
    NO,
    YES;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
