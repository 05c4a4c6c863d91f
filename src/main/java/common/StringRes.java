package common;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class StringRes {
    public static int close = R.string.close;
}
