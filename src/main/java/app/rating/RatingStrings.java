/*
 * Android string resource ids for the rating texts. Four are fixed integers, and two come from the
 * generated R class.
 */
package app.rating;

public abstract class RatingStrings {
    public static int titleRes = 2131821271;
    public static int messageRes = 2131821273;
    public static int positiveRes = 2131821274;
    public static int negativeRes = 2131821277;

    public static int ratingStarContentDescription = R.string.rating_star_description;
    public static int ratingTitle = R.string.rating_title;
}
