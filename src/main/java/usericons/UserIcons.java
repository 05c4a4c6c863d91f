package usericons;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class UserIcons {
    public static int position = R.drawable.ic_user_position;
}
