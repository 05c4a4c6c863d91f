/*
 * Singleton event whose class creates just INSTANCE, passing "setRoute_dest_setHotel_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class SetRouteDestSetHotelCtaTap extends PrefixedAnalyticsEvent {

  public static final SetRouteDestSetHotelCtaTap INSTANCE = new SetRouteDestSetHotelCtaTap();

  private SetRouteDestSetHotelCtaTap() {
    super("setRoute_dest_setHotel_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SetRouteDestSetHotelCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1559049543;
  }

  @Override
  public String toString() {
    // Same label as SetRouteOriginSetHotelCtaTap, so dest and origin taps read alike in logs.
    return "SetHotelCtaTap";
  }
}
