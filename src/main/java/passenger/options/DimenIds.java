/*
 * Holds two integer identifiers named for large and small margins.
 */
package passenger.options;

public abstract class DimenIds {
    public static int marginLarge = 2131165362;
    public static int marginSmall = 2131165386;
}
