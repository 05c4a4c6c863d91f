/*
 * Singleton event whose class creates just INSTANCE, passing "option_departure_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class OptionDepartureCtaTap extends PrefixedAnalyticsEvent {

  public static final OptionDepartureCtaTap INSTANCE = new OptionDepartureCtaTap();

  private OptionDepartureCtaTap() {
    super("option_departure_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof OptionDepartureCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1581312934;
  }

  @Override
  public String toString() {
    // Drops the Option part of the class name.
    return "DepartureCtaTap";
  }
}
