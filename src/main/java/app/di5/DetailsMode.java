/*
 * Lists four modes, from Empty through DetailsWithTicket, and keeps a Kotlin EnumEntries view
 * built from values().
 */
package app.di5;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum DetailsMode {
    Empty,
    Details,
    DetailsWithDone,
    DetailsWithTicket;
    
    private static final EnumEntries<DetailsMode> entries = EnumEntriesKt.enumEntries(values());
}
