/*
 * Holds a single integer identifier named layoutId.
 */
package passenger.options;

public abstract class LayoutIds {
    public static int layoutId = 2131558402;
}
