package res;

/**
 * Layout resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class LayoutIds {
    public static int layoutId = R.layout.form;
}
