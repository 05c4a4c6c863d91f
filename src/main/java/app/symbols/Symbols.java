package app.symbols;

/**
 * String resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Symbols {
    public static int Asterisk = R.string.required_marker;
}
