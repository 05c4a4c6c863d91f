/*
 * Suspending save that takes a version, a string key and an on flag. A nested Data value holds the
 * version and flag, and equality and hashing compare both.
 */
package app.account;

import kotlin.coroutines.Continuation;

public interface VersionedReceiptApi {
    Object save(int version, String key, boolean on, Continuation continuation);

    /**
     * It has the same fields as ReceiptUpdater.Data, but the two are distinct nested classes and
     * cannot be swapped in equality checks.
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
            // The check targets this nested Data only, so a ReceiptUpdater.Data with equal fields
            // still returns false here.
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
            // Example: version 3 with on true gives 3*31 + 1231 = 1324, the same value
            // ReceiptUpdater.Data would produce.
            return Integer.hashCode(this.version) * 31 + Boolean.hashCode(this.on);
        }

        @Override
        public String toString() {
            return "Data(version=" + this.version + ", on=" + this.on + ")";
        }
    }
}
