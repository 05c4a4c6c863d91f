/*
 * Three onboarding step kinds in fixed declaration order; $ENTRIES exposes values() as Kotlin
 * EnumEntries.
 */
package app.onboarding2;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum StepType {
    DETAILS,
    PAYMENTS,
    PERMISSIONS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
