package prebooking;

public enum Visibility {
    Enabled,
    Disabled,
    Gone;

    /**
     * Built once from values(), keeping the declaration order.
     */
    private static final p40.a_2 $ENTRIES = p40.b_2.a(values());
}
