package resources;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class IconSet {
    public static int maskedPass = R.string.masked_pass;
}
