/*
 * Two public static int ids, named by ordinal, for other classes to read.
 */
package app.di;

public abstract class RawIds {
  // app/di/RawIds
  public static int idOne = 0x7f0d0000;
  public static int idTwo = 0x7f0d0001;
}
