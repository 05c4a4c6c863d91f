/*
 * Singleton event whose class creates just INSTANCE, passing "ride_cancel_searchedRide" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class CancelSearchedRide extends PrefixedAnalyticsEvent {

  public static final CancelSearchedRide INSTANCE = new CancelSearchedRide();

  private CancelSearchedRide() {
    super("ride_cancel_searchedRide");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CancelSearchedRide)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1437516337;
  }

  @Override
  public String toString() {
    // The label matches the class name in full.
    return "CancelSearchedRide";
  }
}
