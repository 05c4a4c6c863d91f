/*
 * Exposes three non-final static int fields holding spacing resource identifiers.
 */
package ride.details;

public abstract class SpacingResources {
    public static int spacingSmall = 2131165383;
    public static int spacingMedium = 2131165384;
    public static int spacingLarge = 2131165491;
}
