/*
 * Singleton event whose class creates just INSTANCE, passing "booking_menu_fab_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class BookingMenuFabTap extends PrefixedAnalyticsEvent {

  public static final BookingMenuFabTap INSTANCE = new BookingMenuFabTap();

  private BookingMenuFabTap() {
    super("booking_menu_fab_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof BookingMenuFabTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1939628557;
  }

  @Override
  public String toString() {
    // Drops the Booking part of the class name.
    return "MenuFabTap";
  }
}
