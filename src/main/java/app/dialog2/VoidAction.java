/*
 * Callback with no arguments and no result, run for its side effect through invoke().
 */
package app.dialog2;

public interface VoidAction {

    void invoke();
}
