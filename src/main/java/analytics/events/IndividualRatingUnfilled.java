/*
 * Singleton event whose class creates just INSTANCE, passing "rating_individual_unfilled" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class IndividualRatingUnfilled extends PrefixedAnalyticsEvent {

  public static final IndividualRatingUnfilled INSTANCE = new IndividualRatingUnfilled();

  private IndividualRatingUnfilled() {
    super("rating_individual_unfilled");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IndividualRatingUnfilled)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 10302496;
  }

  @Override
  public String toString() {
    // Drops the Rating part of the class name.
    return "IndividualUnfilled";
  }
}
