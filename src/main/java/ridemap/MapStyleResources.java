package ridemap;

/**
 * Raw resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class MapStyleResources {
    public static int style = R.raw.map_style;
}
