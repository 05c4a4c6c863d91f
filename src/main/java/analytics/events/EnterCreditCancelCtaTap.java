/*
 * Singleton event whose class creates just INSTANCE, passing
 * "menu_credits_enterCredit_canc_cta_tap" to PrefixedAnalyticsEvent; equality is by class,
 * matching the constant hash.
 */
package analytics.events;

public final class EnterCreditCancelCtaTap extends PrefixedAnalyticsEvent {

  public static final EnterCreditCancelCtaTap INSTANCE = new EnterCreditCancelCtaTap();

  private EnterCreditCancelCtaTap() {
    super("menu_credits_enterCredit_canc_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EnterCreditCancelCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -1677624963;
  }

  @Override
  public String toString() {
    // The label matches the class name in full.
    return "EnterCreditCancelCtaTap";
  }
}
