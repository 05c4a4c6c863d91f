/*
 * Singleton event whose class creates just INSTANCE, passing
 * "menu_account_concession_back_cta_tap" to PrefixedAnalyticsEvent; equality is by class, matching
 * the constant hash.
 */
package analytics.events;

public final class AccountConcessionBackCtaTap extends PrefixedAnalyticsEvent {

  public static final AccountConcessionBackCtaTap INSTANCE = new AccountConcessionBackCtaTap();

  private AccountConcessionBackCtaTap() {
    super("menu_account_concession_back_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof AccountConcessionBackCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 416849726;
  }

  @Override
  public String toString() {
    // Same label as MenuAccountBackCtaTap, so the two read alike in logs.
    return "BackCtaTap";
  }
}
