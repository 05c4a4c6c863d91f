/*
 * Two search kinds, stations and places, with a Kotlin entries list built from values().
 */
package search;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SearchType {
    STATIONS,
    PLACES;

    private static final EnumEntries types = EnumEntriesKt.enumEntries(values());
}
