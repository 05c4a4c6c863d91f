/*
 * Anything that can produce a text describing itself through describe.
 */
package app.license;

public interface Describable {
    String describe();
}
