/*
 * Singleton event whose class creates just INSTANCE, passing "booking_pickup_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class BookingPickupCtaTap extends PrefixedAnalyticsEvent {

  public static final BookingPickupCtaTap INSTANCE = new BookingPickupCtaTap();

  private BookingPickupCtaTap() {
    super("booking_pickup_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookingPickupCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 395356481;
  }

  @Override
  public String toString() {
    // Drops the Booking part of the class name.
    return "PickupCtaTap";
  }
}
