/*
 * Two static int ids held as mutable fields named by ordinal position.
 */
package app.di;

public abstract class ViewIds {
  // app/di/ViewIds
  public static int idOne = 0x7f0b0038;
  public static int idTwo = 0x7f0b003b;
}
