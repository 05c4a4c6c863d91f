/*
 * Dagger Factory for TripPluginRegistrar, which has no dependencies. create() gives one shared
 * factory, and get() constructs a new registrar each time.
 */
package app.di5;

import dagger.internal.Factory;

public final class TripPluginRegistrarFactory implements Factory<TripPluginRegistrar> {

    /**
     * The shared factory is created lazily through JVM class initialization of this holder.
     */
    private abstract static class InstanceHolder {
        static final TripPluginRegistrarFactory INSTANCE = new TripPluginRegistrarFactory();
    }

    @Override
    public TripPluginRegistrar get() {
        return newInstance();
    }

    public static TripPluginRegistrarFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TripPluginRegistrar newInstance() {
        return new TripPluginRegistrar();
    }
}
