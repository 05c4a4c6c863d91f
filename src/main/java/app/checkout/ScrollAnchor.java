/*
 * Two scroll anchor positions, with entries caching values() once as a Kotlin EnumEntries list.
 */
package app.checkout;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ScrollAnchor {
    Center,
    BeforeRetry;

    private static final EnumEntries<ScrollAnchor> entries =
            EnumEntriesKt.enumEntries(values());
}
