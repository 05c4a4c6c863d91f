package app.contract;

/**
 * Exposes a value alongside a reset operation that implementations define.
 */
public interface ResettableValue {
    void reset();
    Object getValue();
}
