/*
 * Holds a single public static int field, read without an instance.
 */
package app.ride.view;

public abstract class LayoutIds
{
  public static int pageLayout=2131427418;
}
