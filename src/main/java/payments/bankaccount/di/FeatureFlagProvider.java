/*
 * Process-wide Factory for the Boolean that CollectBankAccountModule.providesEnableLogging
 * returns. The DaggerBankAccountComponent logger factory consumes it.
 */
package payments.bankaccount.di;

import com.stripe.android.payments.bankaccount.di.CollectBankAccountModule;

import dagger.internal.Factory;

public final class FeatureFlagProvider implements Factory {
    /**
     * The holder class is initialized on the first getInstance call, and JVM class initialization
     * makes the instance get created only once.
     */
    private abstract static class SingletonHolder {
        static final FeatureFlagProvider INSTANCE = new FeatureFlagProvider();
    }

    public static FeatureFlagProvider getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static boolean isLiveMode() {
        return CollectBankAccountModule.INSTANCE.providesEnableLogging();
    }

    /**
     * Each get() asks the module again; the provider caches nothing.
     */
    @Override
    public Boolean get() {
        return isLiveMode();
    }
}
