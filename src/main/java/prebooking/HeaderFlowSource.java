package prebooking;

import f30.o_2;

/**
 * One-method source that exposes a single flow.
 */
public interface HeaderFlowSource {
    public o_2 getFlow();
}
