/*
 * Holds one public static int id with no other members.
 */
package app.ui.state;

public abstract class LayoutIdsFk {
  // app/ui/state/LayoutIdsFk
  public static int idOne = 0x7f0b0047;
}
