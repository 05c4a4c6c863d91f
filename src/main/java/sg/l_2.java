/*
 * Turns any key object into a string key.
 */
package sg;

public interface l_2 {
    String a(Object key);
}
