/*
 * Immutable value carrying one flag that says whether the store rating should be shown. Equality,
 * hashing and text all derive from that flag alone.
 */
package app.rating;

public final class CloseScreen {
    private final boolean showPlayStoreRating;

    public CloseScreen(boolean z) {
        this.showPlayStoreRating = z;
    }

    public final boolean getShowPlayStoreRating() {
        return this.showPlayStoreRating;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal exactly when their flags match; hashCode uses the same flag, so
        // they stay consistent.
        return (obj instanceof CloseScreen) && this.showPlayStoreRating == ((CloseScreen) obj).showPlayStoreRating;
    }

    public int hashCode() {
        return Boolean.hashCode(this.showPlayStoreRating);
    }

    public String toString() {
        return "CloseScreen(showPlayStoreRating=" + this.showPlayStoreRating + ")";
    }
}
