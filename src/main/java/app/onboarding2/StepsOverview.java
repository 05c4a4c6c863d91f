/*
 * Immutable value holder for three flags (payments, analytics and marketing) with field-by-field
 * equals, a hashCode built from the same fields and a readable toString. Two instances with the
 * same three flags therefore compare equal and hash alike.
 */
package app.onboarding2;

public final class StepsOverview {
    private final boolean isPaymentsEnabled;
    private final boolean isAnalyticsEnabled;
    private final boolean isMarketingEnabled;

    public StepsOverview(boolean isPaymentsEnabled, boolean isAnalyticsEnabled, boolean isMarketingEnabled) {
        this.isPaymentsEnabled = isPaymentsEnabled;
        this.isAnalyticsEnabled = isAnalyticsEnabled;
        this.isMarketingEnabled = isMarketingEnabled;
    }

    public final boolean isAnalyticsEnabled() {
        return this.isAnalyticsEnabled;
    }

    public final boolean isMarketingEnabled() {
        return this.isMarketingEnabled;
    }

    public final boolean isPaymentsEnabled() {
        return this.isPaymentsEnabled;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StepsOverview)) {
            return false;
        }
        StepsOverview stepsOverview = (StepsOverview) other;
        // A single differing flag makes the objects unequal; all three must match.
        if (this.isPaymentsEnabled != stepsOverview.isPaymentsEnabled || this.isAnalyticsEnabled != stepsOverview.isAnalyticsEnabled || this.isMarketingEnabled != stepsOverview.isMarketingEnabled) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Standard 31-multiplier combination of the three Boolean hashes. With Boolean.hashCode
        // giving 1231 for true and 1237 for false, the flags true, false, true give (1231*31 +
        // 1237)*31 + 1231 = 1222569.
        return (((Boolean.hashCode(this.isPaymentsEnabled) * 31) + Boolean.hashCode(this.isAnalyticsEnabled)) * 31) + Boolean.hashCode(this.isMarketingEnabled);
    }

    public String toString() {
        return "StepsOverview(isPaymentsEnabled=" + this.isPaymentsEnabled + ", isAnalyticsEnabled=" + this.isAnalyticsEnabled + ", isMarketingEnabled=" + this.isMarketingEnabled + ')';
    }
}
