/*
 * Dagger Factory for RideStatusFeature with no dependencies. A lazily created shared factory hands
 * out a new feature on every get().
 */
package app.di5;

import dagger.internal.Factory;

public final class RideStatusFeatureFactory implements Factory<RideStatusFeature> {

    private abstract static class InstanceHolder {
        static final RideStatusFeatureFactory INSTANCE = new RideStatusFeatureFactory();
    }

    @Override
    public RideStatusFeature get() {
        return newInstance();
    }

    public static RideStatusFeatureFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static RideStatusFeature newInstance() {
        return new RideStatusFeature();
    }
}
