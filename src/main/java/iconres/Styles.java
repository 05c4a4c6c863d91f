package iconres;

/**
 * Style resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Styles {
    public static int defaultText = R.style.MapIcon_TextAppearance;
    public static int onColorText = R.style.MapIcon_TextAppearance_OnColor;
}
