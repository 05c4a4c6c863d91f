/*
 * Holds Android drawable resource ids for five icons and a banner image in non-final static int
 * fields, read from the R class.
 */
package app.profile.email;

public abstract class DrawableIds {
  public static int iconBack = R.drawable.ic_back_20dp;

  public static int iconClose = R.drawable.ic_close;

  public static int iconMenu = R.drawable.ic_dashboard_menu_24dp;

  public static int iconSearch = R.drawable.ic_search_item_action_state;

  public static int iconShare = R.drawable.ic_share_20dp;

  public static int imageBanner = R.drawable.image_failed_payment_banner;
}
