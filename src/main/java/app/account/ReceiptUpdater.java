/*
 * Suspending store of an on flag under an integer id. A nested Data value holds a version and a
 * flag, and its equality, hashing and text use both fields.
 */
package app.account;

import kotlin.coroutines.Continuation;

public interface ReceiptUpdater {
    Object store(int id, boolean on, Continuation continuation);

    /**
     * Same shape as ReceiptData but a separate type, so the two never compare equal.
     */
    final class Data {
        private final int version;
        private final boolean on;

        public Data(int version, boolean on) {
            this.version = version;
            this.on = on;
        }

        public final boolean isOn() {
            return this.on;
        }

        public final int getVersion() {
            return this.version;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // This also rejects null and any other class with the same fields, including
            // ReceiptData.
            if (!(obj instanceof Data)) {
                return false;
            }
            Data other = (Data) obj;
            if (this.version != other.version) {
                return false;
            }
            return this.on == other.on;
        }

        @Override
        public int hashCode() {
            // Example: version 1 with on false gives 1*31 + Boolean.hashCode(false) = 31 + 1237 =
            // 1268.
            return Integer.hashCode(this.version) * 31 + Boolean.hashCode(this.on);
        }

        @Override
        public String toString() {
            return "Data(version=" + this.version + ", on=" + this.on + ")";
        }
    }
}
