/*
 * Singleton event whose class creates just INSTANCE, passing "ride_cancel_transactionalSaveFailed"
 * to PrefixedAnalyticsEvent; equality is by class, matching the constant hash.
 */
package analytics.events;

public final class CancelTransactionalSaveFailed extends PrefixedAnalyticsEvent {

  public static final CancelTransactionalSaveFailed INSTANCE = new CancelTransactionalSaveFailed();

  private CancelTransactionalSaveFailed() {
    super("ride_cancel_transactionalSaveFailed");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CancelTransactionalSaveFailed)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return 1763232403;
  }

  @Override
  public String toString() {
    // The label matches the class name in full, unlike most events here.
    return "CancelTransactionalSaveFailed";
  }
}
