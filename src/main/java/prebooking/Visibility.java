/*
 * Three-way visibility state, with an entries list cached once from values().
 */
package prebooking;

public enum Visibility {
    Enabled,
    Disabled,
    Gone;

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
