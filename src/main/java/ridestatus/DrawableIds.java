package ridestatus;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class DrawableIds {
    public static int back = R.drawable.ic_arrow_back_24px;
    public static int editPassengers = R.drawable.ic_edit_passengers;
    public static int myLocation = R.drawable.ic_my_location;
    public static int share = R.drawable.ic_share_20dp;
}
