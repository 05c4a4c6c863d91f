/*
 * Immutable NamedValue that returns the string it was given, null included.
 */
package model;

public final class StringValue implements NamedValue {
    private final String value;

    public StringValue(final String s) {
        this.value = s;
    }

    public String getValue() {
        return this.value;
    }
}
