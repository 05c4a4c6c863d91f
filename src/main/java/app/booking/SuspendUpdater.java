/*
 * No-argument suspending update, in Continuation-passing form as Java sees it.
 */
package app.booking;

public interface SuspendUpdater {
    Object update(kotlin.coroutines.Continuation continuation);
}
