package app.di;

/**
 * These ints are public and non-final, so any class may reassign them.
 */
public abstract class ThemeStringIds {
  // app/di/ThemeStringIds
  public static int idOne = 0x7f110046;
  public static int idTwo = 0x7f110058;
  public static int idThree = 0x7f110059;
  public static int idFour = 0x7f11005a;
  public static int idFive = 0x7f11005c;
}
