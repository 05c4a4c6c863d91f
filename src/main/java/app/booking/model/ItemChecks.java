/*
 * Decides whether an EldeZo can be used: it must be non-null, user-enabled and hold at least one
 * date; isUnusable is the negation.
 */
package app.booking.model;

public abstract class ItemChecks {
    public static final boolean isUsable(EldeZo eldeZo) {
        return eldeZo != null && eldeZo.getUserEnabled() && !eldeZo.getDates().isEmpty();
    }

    public static final boolean isUnusable(EldeZo eldeZo) {
        return !isUsable(eldeZo);
    }
}
