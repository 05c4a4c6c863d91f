/*
 * Action with no arguments and no result, run through invoke().
 */
package app.booking;

public interface Callback {
    void invoke();
}
