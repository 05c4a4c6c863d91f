package app.di.factories2;

import payment.i_2;

import dagger.internal.Preconditions;

public final class ConfigFactory implements dagger.internal.Factory {

    /**
     * The holder delays creating the single instance until create() first runs, and the JVM runs
     * that initialization once.
     */
    private abstract static class InstanceHolder {
        static final ConfigFactory INSTANCE = new ConfigFactory();
    }

    public static ConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static i_2 provideConfig() {
        return (i_2) Preconditions.checkNotNullFromProvides(BootstrapV2Payload.Companion.createConfig());
    }

    @Override
    public i_2 get() {
        return provideConfig();
    }
}
