/*
 * Package-private two-value result type. Intercepted and NotIntercepted are singletons with
 * private constructors, reached through their INSTANCE fields, so a result can be tested by
 * identity or with instanceof.
 */
package app.onboarding2;

interface InterceptionResult {

    public static final class Intercepted implements InterceptionResult {
        public static final Intercepted INSTANCE = new Intercepted();

        private Intercepted() {
        }

        /**
         * Any Intercepted equals any other, which matches having one shared instance.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Intercepted)) {
                return false;
            }
            return true;
        }

        /**
         * A constant hash stays consistent with equals because every Intercepted compares equal,
         * so the value works as a map key.
         */
        public int hashCode() {
            return 1705740549;
        }

        public String toString() {
            return "Intercepted";
        }
    }

    public static final class NotIntercepted implements InterceptionResult {
        public static final NotIntercepted INSTANCE = new NotIntercepted();

        private NotIntercepted() {
        }

        /**
         * Equality is by type alone, so NotIntercepted.INSTANCE never equals Intercepted.INSTANCE.
         */
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof NotIntercepted)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return -674666134;
        }

        /**
         * toString returns the fixed type name, which is what logs and debug output show.
         */
        public String toString() {
            return "NotIntercepted";
        }
    }
}
