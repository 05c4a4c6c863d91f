/*
 * A stored boolean that get reads and clear resets.
 */
package app.auth.di;

public interface BoolPreference {
    boolean get();
    
    void clear();
}
