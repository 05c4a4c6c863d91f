/*
 * Six public static int ids named idOne to idSix, with no methods; other classes read them
 * directly.
 */
package app.resources.ids;

public abstract class StringIds {
  // app/resources/ids/StringIds
  public static int idOne = 0x7f110041;
  public static int idTwo = 0x7f110379;
  public static int idThree = 0x7f11037a;
  public static int idFour = 0x7f11046c;
  public static int idFive = 0x7f11046d;
  public static int idSix = 0x7f11046e;
}
