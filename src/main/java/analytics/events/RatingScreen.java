/*
 * Singleton event whose class creates just INSTANCE, handing "rating" to RawAnalyticsEvent;
 * equality is by class, matching the constant hash.
 */
package analytics.events;

public final class RatingScreen extends RawAnalyticsEvent {

  public static final RatingScreen INSTANCE = new RatingScreen();

  private RatingScreen() {
    super("rating");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof RatingScreen)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 656823192;
  }

  @Override
  public String toString() {
    // Shares the label "Screen" with two other events.
    return "Screen";
  }
}
