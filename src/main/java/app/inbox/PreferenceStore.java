/*
 * Minimal store contract: clear its contents and report an enabled flag.
 */
package app.inbox;

public interface PreferenceStore {
    void clear();

    boolean isEnabled();
}
