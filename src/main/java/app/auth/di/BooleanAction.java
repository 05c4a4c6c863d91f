/*
 * A single-method action that runs and reports a boolean result.
 */
package app.auth.di;

public interface BooleanAction {
    boolean invoke();
}
