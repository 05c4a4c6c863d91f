/*
 * Immutable Flag whose state is fixed when the object is constructed.
 */
package model;

public final class FlagImpl implements Flag {
    private final boolean enabled;

    public FlagImpl(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
