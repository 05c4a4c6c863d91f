package app.contract;

import f30.o_2;

public interface FlowSource {
    /**
     * Single method, so each implementor exposes exactly one stream through openFlow.
     */
    o_2 openFlow();
}
