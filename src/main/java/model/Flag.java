/*
 * A single boolean switch that callers read through isEnabled.
 */
package model;

public interface Flag {
    boolean isEnabled();
}
