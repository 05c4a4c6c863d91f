package payments.bankaccount.di;

import dagger.internal.Factory;

public final class FeatureFlagProvider implements Factory {
    /**
     * The holder class defers creating the instance until getInstance first runs. JVM class
     * initialization makes this thread-safe.
     */
    private abstract static class SingletonHolder {
        static final FeatureFlagProvider INSTANCE = new FeatureFlagProvider();
    }

    public static FeatureFlagProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static boolean isLiveMode() {
        return DriverData.INSTANCE.isLiveMode();
    }

    @Override
    public Boolean get() {
        return isLiveMode();
    }
}
