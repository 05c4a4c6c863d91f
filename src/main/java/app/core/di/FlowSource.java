package app.core.di;

import u50.g_2;

/**
 * Interface only. Implementations decide what each getFlow call returns.
 */
public interface FlowSource {
    g_2 getFlow();
}
