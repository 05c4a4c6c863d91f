/*
 * Five public static int resource ids; none is final, so any caller can reassign them.
 */
package app.outdated;

public abstract class ResourceIds {

  public static int primaryResId = 2131820643;

  public static int secondaryResId = 2131820644;

  public static int tertiaryResId = 2131820645;

  public static int accentResId = 2131820856;

  public static int dangerResId = 2131820857;
}
