package app.booking;

/**
 * Single-method contract keyed by a string. The result is an untyped Object.
 */
public interface KeyedLoader {
    Object load(String key, n40.e_2 continuation);
}
