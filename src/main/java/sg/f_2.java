/*
 * Maps a key to the g_2 store that serves it.
 */
package sg;

public interface f_2 {
    g_2 a(String key);
}
