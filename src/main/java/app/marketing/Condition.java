/*
 * Declares a no-argument callback that answers true or false when invoked.
 */
package app.marketing;

public interface Condition {
    boolean invoke();
}
