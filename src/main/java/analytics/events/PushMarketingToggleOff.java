/*
 * Singleton event whose class creates just INSTANCE, passing "menu_perm_marketing_push_toggle_off"
 * to PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class PushMarketingToggleOff extends PrefixedAnalyticsEvent {

  public static final PushMarketingToggleOff INSTANCE = new PushMarketingToggleOff();

  private PushMarketingToggleOff() {
    super("menu_perm_marketing_push_toggle_off");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Being a separate final class, it never equals PushMarketingToggleOn.
    if (!(o instanceof PushMarketingToggleOff)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1245370147;
  }

  @Override
  public String toString() {
    return "PushMarketingToggleOff";
  }
}
