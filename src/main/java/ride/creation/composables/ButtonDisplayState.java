/*
 * Immutable pair of flags for a button, compared by value. The first constructor argument is
 * visibility and the second is whether the button is enabled.
 */
package ride.creation.composables;

final class ButtonDisplayState {

    private final boolean visible;
    private final boolean enabled;

    /**
     * Argument order matters: new ButtonDisplayState(true, false) is visible but disabled.
     */
    public ButtonDisplayState(boolean flag, boolean flag1) {
        visible = flag;
        enabled = flag1;
    }

    public final boolean isEnabled() {
        return enabled;
    }

    public final boolean isVisible() {
        return visible;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ButtonDisplayState)) {
            return false;
        }
        obj = (ButtonDisplayState) obj;
        // Two states are equal only when both flags match. The fields are final, so equality and
        // hash stay fixed for the object's lifetime.
        if (visible != ((ButtonDisplayState) (obj)).visible) {
            return false;
        }
        return enabled == ((ButtonDisplayState) (obj)).enabled;
    }

    public int hashCode() {
        int i = Boolean.hashCode(visible);
        // Combines the two flag hashes as enabled + 31 × visible. For visible true and enabled
        // false this is 1237 + 31 × 1231 = 39398.
        return Boolean.hashCode(enabled) + i * 31;
    }

    public String toString() {
        // Produces text such as ButtonDisplayState(isVisible=true, isEnabled=false).
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append("ButtonDisplayState(isVisible=");

        stringBuilder.append(visible);

        stringBuilder.append(", isEnabled=");

        stringBuilder.append(enabled);

        stringBuilder.append(")");

        return stringBuilder.toString();
    }
}
