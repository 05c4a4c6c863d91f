/*
 * Models three confirmation outcomes, NotConfirmed, NotProvided and Valid. Each is a stateless
 * nested class with a private constructor and one shared INSTANCE. Their equals accepts any object
 * of the same class, hashCode returns a fixed constant per class and toString returns the simple
 * class name, so values compare by kind and print readably.
 */
package app.model.state;

public interface ConfirmationState {

    public static final class NotConfirmed implements ConfirmationState {
        public static final ConfirmationState.NotConfirmed INSTANCE = new ConfirmationState.NotConfirmed();

        private NotConfirmed() {

        }

        @Override
        public boolean equals(Object other) {
            // An identical reference short-circuits to true. Otherwise only another NotConfirmed
            // counts as equal, so null or a different ConfirmationState gives false.
            if (this != other) {
                if (!(other instanceof ConfirmationState.NotConfirmed)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            // A fixed value stays consistent with equals, because every NotConfirmed equals every
            // other.
            return 223335760;
        }

        @Override
        public String toString() {
            return "NotConfirmed";
        }
    }

    public static final class NotProvided implements ConfirmationState {
        public static final ConfirmationState.NotProvided INSTANCE = new ConfirmationState.NotProvided();

        private NotProvided() {

        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ConfirmationState.NotProvided)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -538709550;
        }

        @Override
        public String toString() {
            return "NotProvided";
        }
    }

    public static final class Valid implements ConfirmationState {
        public static final ConfirmationState.Valid INSTANCE = new ConfirmationState.Valid();

        private Valid() {

        }

        @Override
        public boolean equals(Object other) {
            if (this != other) {
                if (!(other instanceof ConfirmationState.Valid)) {
                    return false;
                }
            }

            return true;
        }

        @Override
        public int hashCode() {
            return -188113672;
        }

        @Override
        public String toString() {
            return "Valid";
        }
    }
}
