/*
 * Dagger Factory for StationClickReducer with no dependencies. The shared factory from create()
 * builds a new reducer on every get().
 */
package app.di5;

import dagger.internal.Factory;

public final class StationClickReducerFactory implements Factory<StationClickReducer> {

    /**
     * This lazy holder creates the shared factory only when create() first runs, relying on JVM
     * class initialization.
     */
    private abstract static class InstanceHolder {
        static final StationClickReducerFactory INSTANCE = new StationClickReducerFactory();
    }

    @Override
    public StationClickReducer get() {
        return newInstance();
    }

    public static StationClickReducerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static StationClickReducer newInstance() {
        return new StationClickReducer();
    }
}
