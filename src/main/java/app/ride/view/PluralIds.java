/*
 * Holds three public static int fields for plural texts, read without an instance.
 */
package app.ride.view;

public abstract class PluralIds
{
  public static int itemsPlural=2131689489;

  public static int daysPlural=2131689491;

  public static int resultsPlural=2131689492;
}
