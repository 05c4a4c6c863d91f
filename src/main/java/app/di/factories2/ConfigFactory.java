package app.di.factories2;

import payment.i_2;

import s10.h_2;

public final class ConfigFactory implements s10.e_2 {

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
        return (i_2) h_2.e(BootstrapV2Payload.Companion.createConfig());
    }

    @Override
    public i_2 get() {
        return provideConfig();
    }
}
