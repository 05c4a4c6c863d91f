/*
 * Stages of a save flow, declared in order: Idle, Preparing, Confirming, Saving and Saved.
 */
package app.bootstrap2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SaveState {
    Idle,
    Preparing,
    Confirming,
    Saving,
    Saved;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
