/*
 * Singleton event whose class creates just INSTANCE, handing "dialogLocation" to
 * RawAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class DialogLocationScreen extends RawAnalyticsEvent {

  public static final DialogLocationScreen INSTANCE = new DialogLocationScreen();

  private DialogLocationScreen() {
    super("dialogLocation");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DialogLocationScreen)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1659330788;
  }

  @Override
  public String toString() {
    // "Screen" is also the label of LegalScreen and RatingScreen.
    return "Screen";
  }
}
