/*
 * Two static int id values; nothing in this class reads or changes them.
 */
package app.resources.ids;

public abstract class DimenIds {
  // app/resources/ids/DimenIds
  public static int idOne = 0x7f0700bc;
  public static int idTwo = 0x7f07015e;
}
