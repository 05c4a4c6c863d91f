/*
 * Defines three stateless input states, each a singleton with value-style equality, a fixed hash
 * and a short name. Their constructors are private, so each type has exactly one instance, and
 * equals agrees with ==.
 */
package prebooking;

public interface InputState {

    public static final class DefaultState
    implements InputState {

        public static final DefaultState INSTANCE = new DefaultState();

        private DefaultState() {
        }

        /**
         * Any instance of the same class counts as equal. For example,
         * DefaultState.INSTANCE.equals(InvalidState.INSTANCE) is false.
         */
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof DefaultState)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // A constant hash stays consistent with equals, because all instances of this class
            // are equal.
            return 1475787370;
        }

        public String toString() {
            return "Default";
        }
    }

    public static final class InvalidState
    implements InputState {

        public static final InvalidState INSTANCE = new InvalidState();

        private InvalidState() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof InvalidState)) {
                return false;
            }
            return true;
        }

        /**
         * As in DefaultState, the constant hash matches the class-only equality.
         */
        public int hashCode() {
            return 1890768416;
        }

        public String toString() {
            return "Invalid";
        }
    }

    public static final class RawState
    implements InputState {

        public static final RawState INSTANCE = new RawState();

        private RawState() {
        }

        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (!(object instanceof RawState)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return 1413945553;
        }

        /**
         * The short name Raw is what logs and debugging output show for this state.
         */
        public String toString() {
            return "Raw";
        }
    }
}
