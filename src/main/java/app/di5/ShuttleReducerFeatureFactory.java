/*
 * Dagger Factory for ShuttleReducerFeature, which has no dependencies. create() returns one shared
 * factory, and each get() constructs a new feature.
 */
package app.di5;

import dagger.internal.Factory;

public final class ShuttleReducerFeatureFactory implements Factory<ShuttleReducerFeature> {

    /**
     * The holder defers building the factory until its first use, and JVM class initialization
     * guarantees this happens once.
     */
    private abstract static class InstanceHolder {
        static final ShuttleReducerFeatureFactory INSTANCE = new ShuttleReducerFeatureFactory();
    }

    @Override
    public ShuttleReducerFeature get() {
        return newInstance();
    }

    public static ShuttleReducerFeatureFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ShuttleReducerFeature newInstance() {
        return new ShuttleReducerFeature();
    }
}
