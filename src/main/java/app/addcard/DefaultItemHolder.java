/*
 * Holds one shared text reference, built once at class load from a theme string resource.
 */
package app.addcard;

import app.di.ThemeStringIds;
import app.text.TextRef;

public abstract class DefaultItemHolder {

    private static final TextRef defaultItem = TextRef.CREATOR.ofResource(ThemeStringIds.defaultItemRes);

    public static final TextRef getDefaultItem() {
        return defaultItem;
    }
}
