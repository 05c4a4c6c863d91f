/*
 * Turns a nullable String into a TextRef, so null input yields TextRef.EMPTY rather than null.
 */
package app.mapping;

import app.text.TextRef;

public abstract class ProductMapper {

    public static final TextRef toTextRef(String value) {
        return fromString(value);
    }

    private static final TextRef fromString(String value) {
        if (value != null) {
            return TextRef.CREATOR.ofString(value);
        }
        return TextRef.EMPTY;
    }
}
