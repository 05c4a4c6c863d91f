/*
 * Holds two integer identifiers named for an item layout and a root layout.
 */
package passenger.options;

public abstract class IconIds {
    public static int layoutItem = 2131427395;
    public static int layoutRoot = 2131427414;
}
