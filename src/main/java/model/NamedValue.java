/*
 * Anything that exposes a single string value through getValue.
 */
package model;

public interface NamedValue {
    String getValue();
}
