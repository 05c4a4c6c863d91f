/*
 * Immutable value that pairs a version number with an on flag, with equality, hashing and text all
 * built from both fields.
 */
package app.account;

public final class ReceiptData {
    private final boolean on;
    private final int version;

    public ReceiptData(int version, boolean on) {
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
        // instanceof is false for null, so equals(null) returns false without a cast.
        if (!(obj instanceof ReceiptData)) {
            return false;
        }
        ReceiptData paramCombined = (ReceiptData) obj;
        if (this.version != paramCombined.version) {
            return false;
        }
        return this.on == paramCombined.on;
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier combine; for example, version 2 with on true gives 2*31 +
        // Boolean.hashCode(true) = 62 + 1231 = 1293.
        return Integer.hashCode(this.version) * 31 + Boolean.hashCode(this.on);
    }

    @Override
    public String toString() {
        return "ReceiptData(version=" + this.version + ", on=" + this.on + ")";
    }
}
