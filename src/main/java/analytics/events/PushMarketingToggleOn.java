/*
 * Singleton event whose class creates just INSTANCE, passing "menu_perm_marketing_push_toggle_on"
 * to PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class PushMarketingToggleOn extends PrefixedAnalyticsEvent {

  public static final PushMarketingToggleOn INSTANCE = new PushMarketingToggleOn();

  private PushMarketingToggleOn() {
    super("menu_perm_marketing_push_toggle_on");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Being a separate final class, it never equals PushMarketingToggleOff.
    if (!(o instanceof PushMarketingToggleOn)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1287099215;
  }

  @Override
  public String toString() {
    return "PushMarketingToggleOn";
  }
}
