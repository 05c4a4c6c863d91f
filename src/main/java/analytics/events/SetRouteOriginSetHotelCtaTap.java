/*
 * Singleton event whose class creates just INSTANCE, passing "setRoute_origin_setHotel_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class SetRouteOriginSetHotelCtaTap extends PrefixedAnalyticsEvent {

  public static final SetRouteOriginSetHotelCtaTap INSTANCE = new SetRouteOriginSetHotelCtaTap();

  private SetRouteOriginSetHotelCtaTap() {
    super("setRoute_origin_setHotel_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SetRouteOriginSetHotelCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -372844437;
  }

  @Override
  public String toString() {
    // Same label as SetRouteDestSetHotelCtaTap, so origin and dest taps read alike in logs.
    return "SetHotelCtaTap";
  }
}
