/*
 * Holds the layout resource id of the main screen in a static field.
 */
package app.profile.email;

public abstract class LayoutIds {
  public static int layoutMain = R.layout.screen_failed_payment_priming;
}
