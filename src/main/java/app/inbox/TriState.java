/*
 * Package-private three-valued flag, declared in the order unknown, no, yes.
 */
package app.inbox;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

enum TriState {
    UNKNOWN,
    NO,
    YES;

    private static final /* synthetic */ EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
