/*
 * Holds int string ids: three fixed literals plus phone_title from R.string.
 */
package app.phone.edit;

public abstract class LabelRes {

  public static int labelText = 2131820821;

  public static int hintText = 2131820822;

  public static int errorText = 2131820823;

  public static int phone_title = R.string.phone_title;
}
