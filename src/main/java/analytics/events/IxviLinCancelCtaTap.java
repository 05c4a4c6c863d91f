/*
 * Singleton event whose class creates just INSTANCE, passing "menu_ixviLin_active_cancel_cta_tap"
 * to PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class IxviLinCancelCtaTap extends PrefixedAnalyticsEvent {

  public static final IxviLinCancelCtaTap INSTANCE = new IxviLinCancelCtaTap();

  private IxviLinCancelCtaTap() {
    super("menu_ixviLin_active_cancel_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof IxviLinCancelCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 2121965813;
  }

  @Override
  public String toString() {
    // Same label as PassengerAddCancelCtaTap, so the two read alike in logs.
    return "CancelCtaTap";
  }
}
