/*
 * Singleton event whose class creates just INSTANCE, passing "menu_credits_enterCredit_cta_tap" to
 * PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class EnterCreditCtaTap extends PrefixedAnalyticsEvent {

  public static final EnterCreditCtaTap INSTANCE = new EnterCreditCtaTap();

  private EnterCreditCtaTap() {
    super("menu_credits_enterCredit_cta_tap");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof EnterCreditCtaTap)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -508783005;
  }

  @Override
  public String toString() {
    // The label matches the class name in full.
    return "EnterCreditCtaTap";
  }
}
