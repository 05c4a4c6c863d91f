package app.core.di;

import kotlinx.coroutines.flow.Flow;

/**
 * Interface only. Implementations decide what each getFlow call returns.
 */
public interface FlowSource {
    Flow getFlow();

    /**
     * The ids of the message center messages to open, as getFlow emits them.
     */
    default Flow<String> stream() {
        return getFlow();
    }
}
