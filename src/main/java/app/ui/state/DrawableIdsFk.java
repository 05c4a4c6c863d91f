/*
 * Eight public static int ids, idOne through idEight; as non-final fields they are read when used,
 * so a reassignment elsewhere is seen by every reader.
 */
package app.ui.state;

public abstract class DrawableIdsFk {
  // app/ui/state/DrawableIdsFk
  public static int idOne = 0x7f080075;
  public static int idTwo = 0x7f0800a4;
  public static int idThree = 0x7f0800a6;
  public static int idFour = 0x7f0800a7;
  public static int idFive = 0x7f0801b1;
  public static int idSix = 0x7f0801b2;
  public static int idSeven = 0x7f080291;
  public static int idEight = 0x7f08035a;
}
