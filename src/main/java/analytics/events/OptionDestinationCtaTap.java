/*
 * Singleton event whose class creates just INSTANCE, passing "option_destination_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class OptionDestinationCtaTap extends PrefixedAnalyticsEvent {

  public static final OptionDestinationCtaTap INSTANCE = new OptionDestinationCtaTap();

  private OptionDestinationCtaTap() {
    super("option_destination_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OptionDestinationCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1916054324;
  }

  @Override
  public String toString() {
    // Drops the Option part of the class name.
    return "DestinationCtaTap";
  }
}
