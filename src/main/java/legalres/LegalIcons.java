package legalres;

/**
 * Drawable resource ids. The fields are not final, like those of the other id holders.
 */
public abstract class LegalIcons {
    public static int legal = R.drawable.ic_drawer_legal;
}
