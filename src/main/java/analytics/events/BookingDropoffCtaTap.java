/*
 * Singleton event whose class creates just INSTANCE, passing "booking_dropoff_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class BookingDropoffCtaTap extends PrefixedAnalyticsEvent {

  public static final BookingDropoffCtaTap INSTANCE = new BookingDropoffCtaTap();

  private BookingDropoffCtaTap() {
    super("booking_dropoff_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookingDropoffCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 307123649;
  }

  @Override
  public String toString() {
    // Drops the Booking part of the class name.
    return "DropoffCtaTap";
  }
}
