/*
 * Singleton event whose class creates just INSTANCE, handing "legal" to RawAnalyticsEvent;
 * equality is by class, matching the constant hash.
 */
package analytics.events;

public final class LegalScreen extends RawAnalyticsEvent {

  public static final LegalScreen INSTANCE = new LegalScreen();

  private LegalScreen() {
    super("legal");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof LegalScreen)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 192863066;
  }

  @Override
  public String toString() {
    // Shares the label "Screen" with two other events.
    return "Screen";
  }
}
