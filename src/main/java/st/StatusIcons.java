package st;

/**
 * Colours (ARGB) of a departure's current time: late or on time. Not final, like the id holders.
 */
public abstract class StatusIcons {
    public static int LATE = 0xFFC62828;
    public static int ON_TIME = 0xFF2E7D32;
}
