/*
 * Singleton event whose class creates just INSTANCE, passing
 * "option_passenger_add_confirm_cta_tap" to PrefixedAnalyticsEvent; equality is by class, matching
 * the constant hash.
 */
package analytics.events;

public final class PassengerAddConfirmCtaTap extends PrefixedAnalyticsEvent {

  public static final PassengerAddConfirmCtaTap INSTANCE = new PassengerAddConfirmCtaTap();

  private PassengerAddConfirmCtaTap() {
    super("option_passenger_add_confirm_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PassengerAddConfirmCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1995638167;
  }

  @Override
  public String toString() {
    // Drops the PassengerAdd part of the class name.
    return "ConfirmCtaTap";
  }
}
