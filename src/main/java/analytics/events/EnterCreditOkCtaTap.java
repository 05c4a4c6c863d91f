/*
 * Singleton event whose class creates just INSTANCE, passing "menu_credits_enterCredit_ok_cta_tap"
 * to PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class EnterCreditOkCtaTap extends PrefixedAnalyticsEvent {

  public static final EnterCreditOkCtaTap INSTANCE = new EnterCreditOkCtaTap();

  private EnterCreditOkCtaTap() {
    super("menu_credits_enterCredit_ok_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EnterCreditOkCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -102252705;
  }

  @Override
  public String toString() {
    // The label matches the class name in full.
    return "EnterCreditOkCtaTap";
  }
}
