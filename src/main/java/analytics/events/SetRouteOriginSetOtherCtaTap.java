/*
 * Singleton event whose class creates just INSTANCE, passing "setRoute_origin_setOther_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class SetRouteOriginSetOtherCtaTap extends PrefixedAnalyticsEvent {

  public static final SetRouteOriginSetOtherCtaTap INSTANCE = new SetRouteOriginSetOtherCtaTap();

  private SetRouteOriginSetOtherCtaTap() {
    super("setRoute_origin_setOther_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SetRouteOriginSetOtherCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 195502279;
  }

  @Override
  public String toString() {
    // Drops the SetRouteOrigin part of the class name, keeping SetOtherCtaTap.
    return "SetOtherCtaTap";
  }
}
