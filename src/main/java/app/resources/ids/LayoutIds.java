/*
 * A single public static int id, idOne, and nothing else.
 */
package app.resources.ids;

public abstract class LayoutIds {
  // app/resources/ids/LayoutIds
  public static int idOne = 0x7f0b001c;
}
