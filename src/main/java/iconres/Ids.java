package iconres;

/**
 * View resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class Ids {
    public static int text = R.id.map_icon_text;
}
