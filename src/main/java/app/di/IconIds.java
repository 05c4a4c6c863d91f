/*
 * Thirteen public static int ids under ordinal names, read by other code; the fields are not
 * final, so an assignment anywhere changes the value every reader sees.
 */
package app.di;

public abstract class IconIds {
  // app/di/IconIds
  public static int idOne = 0x7f080064;
  public static int idTwo = 0x7f0800ac;
  public static int idThree = 0x7f080106;
  public static int idFour = 0x7f080131;
  public static int idFive = 0x7f080135;
  public static int idSix = 0x7f08019e;
  public static int idSeven = 0x7f08019f;
  public static int idEight = 0x7f0801dd;
  public static int idNine = 0x7f08022d;
  public static int idTen = 0x7f08022e;
  public static int idEleven = 0x7f0802be;
  public static int idTwelve = 0x7f0802c7;
  public static int idThirteen = 0x7f080346;
}
