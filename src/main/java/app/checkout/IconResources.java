/*
 * Drawable resource ids live in non-final static fields, so they are not compile-time constants:
 * readers fetch the current field value at runtime rather than an inlined copy.
 */
package app.checkout;

import androidx.annotation.DrawableRes;

// Drawable resource ids.
public abstract class IconResources {

    @DrawableRes
    public static int iconClose = 2131230884;

    @DrawableRes
    public static int iconHelp = 2131231188;

    @DrawableRes
    public static int iconSelvaTec = 2131231196;

    @DrawableRes
    public static int iconPlus = 2131231407;
}
