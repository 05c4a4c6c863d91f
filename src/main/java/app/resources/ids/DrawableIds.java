/*
 * Three static int ids kept as plain, non-final public fields.
 */
package app.resources.ids;

public abstract class DrawableIds {
  // app/resources/ids/DrawableIds
  public static int idOne = 0x7f080231;
  public static int idTwo = 0x7f080233;
  public static int idThree = 0x7f0802b8;
}
