/*
 * Boxed form of a Kotlin value class around one boolean. The static methods work on the raw
 * boolean, and the instance overrides delegate to them with the stored value. Equality and hashing
 * depend only on the flag.
 */
package app.rating;

public final class ShowPlayStoreRating {
    private final boolean shouldShow;

    private ShowPlayStoreRating(boolean z) {
        this.shouldShow = z;
    }

    /**
     * Unboxed construction does no validation and returns the flag unchanged.
     */
    public static boolean constructorImpl(boolean z) {
        return z;
    }

    public static final ShowPlayStoreRating of(boolean z) {
        return new ShowPlayStoreRating(z);
    }

    public static boolean equals(boolean z, Object obj) {
        // True only when obj is a ShowPlayStoreRating holding the same flag. A plain Boolean never
        // compares equal.
        return (obj instanceof ShowPlayStoreRating) && z == ((ShowPlayStoreRating) obj).unboxImpl();
    }

    public static int hashCode(boolean z) {
        return Boolean.hashCode(z);
    }

    public static String toString(boolean z) {
        return "ShowPlayStoreRating(shouldShow=" + z + ")";
    }

    @Override
    public boolean equals(Object obj) {
        return equals(this.shouldShow, obj);
    }

    public final boolean unboxImpl() {
        return this.shouldShow;
    }

    @Override
    public int hashCode() {
        return hashCode(this.shouldShow);
    }

    @Override
    public String toString() {
        return toString(this.shouldShow);
    }
}
