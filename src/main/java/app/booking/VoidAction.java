/*
 * Callback contract taking no arguments and returning nothing.
 */
package app.booking;

public interface VoidAction {
    void invoke();
}
