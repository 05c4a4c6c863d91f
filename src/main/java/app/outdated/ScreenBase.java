/*
 * Abstract class with no members; it cannot be instantiated directly.
 */
package app.outdated;

public abstract class ScreenBase {
}
