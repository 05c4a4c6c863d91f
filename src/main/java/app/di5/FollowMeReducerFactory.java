/*
 * Dagger Factory for FollowMeReducer, which has no dependencies. One shared factory serves all
 * callers, and each get() builds a new reducer.
 */
package app.di5;

import dagger.internal.Factory;

public final class FollowMeReducerFactory implements Factory<FollowMeReducer> {

    /**
     * The holder class delays building the shared factory until create() first reads INSTANCE, and
     * JVM class initialization runs it only once.
     */
    private abstract static class InstanceHolder {
        static final FollowMeReducerFactory INSTANCE = new FollowMeReducerFactory();
    }

    @Override
    public FollowMeReducer get() {
        return newInstance();
    }

    public static FollowMeReducerFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static FollowMeReducer newInstance() {
        return new FollowMeReducer();
    }
}
