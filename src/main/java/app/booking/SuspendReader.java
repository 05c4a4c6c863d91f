/*
 * No-argument suspending read in Continuation-passing form.
 */
package app.booking;

public interface SuspendReader {
    Object read(kotlin.coroutines.Continuation continuation);
}
