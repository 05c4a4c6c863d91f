/*
 * Takes one String message per send call; delivery is left to implementations.
 */
package app.selvatec.support;

public interface MessageSink {
    void send(String message);
}
