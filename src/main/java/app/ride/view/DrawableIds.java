/*
 * Holds three public static int fields for icon drawables, read without an instance.
 */
package app.ride.view;

public abstract class DrawableIds
{
  public static int iconPlaceholder=2131231136;

  public static int iconError=2131231233;

  public static int iconDefault=2131231576;
}
