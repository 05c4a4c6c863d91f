/*
 * Singleton event whose class creates just INSTANCE, passing "dialogue_location_later_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class DialogueLocationLaterCtaTap extends PrefixedAnalyticsEvent {

  public static final DialogueLocationLaterCtaTap INSTANCE = new DialogueLocationLaterCtaTap();

  private DialogueLocationLaterCtaTap() {
    super("dialogue_location_later_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof DialogueLocationLaterCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1180388263;
  }

  @Override
  public String toString() {
    // Drops the DialogueLocation part of the class name.
    return "LaterCtaTap";
  }
}
