package app.core.di;

import kotlinx.coroutines.flow.Flow;

/**
 * Interface only. Implementations decide what each getFlow call returns.
 */
public interface FlowSource {
    Flow getFlow();
}
