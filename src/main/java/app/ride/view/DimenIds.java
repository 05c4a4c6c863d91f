/*
 * Holds nine public static int fields, three each for card margins, icon sizes and paddings; the
 * class is abstract and has no instance members.
 */
package app.ride.view;

public abstract class DimenIds
{
  public static int cardMarginSmall=2131165358;

  public static int cardMarginMedium=2131165360;

  public static int cardMarginLarge=2131165427;

  public static int iconSizeSmall=2131165455;

  public static int iconSizeMedium=2131165457;

  public static int iconSizeLarge=2131165466;

  public static int paddingSmall=2131165514;

  public static int paddingMedium=2131165530;

  public static int paddingLarge=2131165534;
}
