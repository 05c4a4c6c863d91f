/*
 * Eight public static int ids, idOne to idEight, kept in ascending numeric order; the class has no
 * methods and only holds them.
 */
package app.ui.state;

public abstract class StringIdsFk {
  // app/ui/state/StringIdsFk
  public static int idOne = 0x7f110303;
  public static int idTwo = 0x7f110304;
  public static int idThree = 0x7f110305;
  public static int idFour = 0x7f110306;
  public static int idFive = 0x7f110308;
  public static int idSix = 0x7f11030a;
  public static int idSeven = 0x7f11030b;
  public static int idEight = 0x7f11030c;
}
