/*
 * Singleton event whose class creates just INSTANCE, passing
 * "menu_account_perm_analytics_toggle_off" to PrefixedAnalyticsEvent; equality is by class,
 * matching the constant hash.
 */
package analytics.events;

public final class AccountAnalyticsToggleOff extends PrefixedAnalyticsEvent {

  public static final AccountAnalyticsToggleOff INSTANCE = new AccountAnalyticsToggleOff();

  private AccountAnalyticsToggleOff() {
    super("menu_account_perm_analytics_toggle_off");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AccountAnalyticsToggleOff)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1763447726;
  }

  @Override
  public String toString() {
    // Drops the Account part of the class name.
    return "AnalyticsToggleOff";
  }
}
