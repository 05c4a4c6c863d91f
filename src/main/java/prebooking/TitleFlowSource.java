package prebooking;

import f30.o_2;

/**
 * One-method source that exposes the header flow.
 */
public interface TitleFlowSource {
    public o_2 getHeaderFlow();
}
