/*
 * Dagger factory for SignalHub with no dependencies. It is a single shared factory, yet each get()
 * still creates a new SignalHub.
 */
package prebooking;

import dagger.internal.Factory;

public final class FeatureProvider
implements Factory<SignalHub> {

    public static FeatureProvider getInstance() {
        return Holder.INSTANCE;
    }

    public static SignalHub createInstance() {
        return new SignalHub();
    }

    @Override
    public SignalHub get() {
        return FeatureProvider.createInstance();
    }

    /**
     * The nested holder is initialized on the first getInstance call, because the JVM loads this
     * class lazily.
     */
    private static abstract class Holder {
        static final FeatureProvider INSTANCE = new FeatureProvider();
    }
}
