/*
 * One static int id, exposed as a public mutable field.
 */
package app.ui.state;

public abstract class RawIdsFk {
  // app/ui/state/RawIdsFk
  public static int idOne = 0x7f0f000d;
}
