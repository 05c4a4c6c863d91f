/*
 * Singleton event whose class creates just INSTANCE, handing "setOriginForm" to RawAnalyticsEvent;
 * equality is by class, matching the constant hash.
 */
package analytics.events;

public final class SetOriginForm extends RawAnalyticsEvent {

  public static final SetOriginForm INSTANCE = new SetOriginForm();

  private SetOriginForm() {
    super("setOriginForm");
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof SetOriginForm)) return false;

    return true;
  }

  @Override
  public int hashCode() {
    return -830750420;
  }

  @Override
  public String toString() {
    // The label matches the class name.
    return "SetOriginForm";
  }
}
