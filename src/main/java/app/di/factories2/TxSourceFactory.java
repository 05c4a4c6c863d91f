/*
 * Supplies the MessageVersionRegistry from Stripe3ds2TransactionModule.Companion through one
 * shared, argument-free factory returned by create().
 */
package app.di.factories2;

import com.stripe.android.payments.core.injection.Stripe3ds2TransactionModule;
import com.stripe.android.stripe3ds2.transaction.MessageVersionRegistry;

import dagger.internal.Preconditions;

public final class TxSourceFactory implements dagger.internal.Factory {

    /**
     * INSTANCE is created when InstanceHolder is first initialized, which happens on the first
     * create() call.
     */
    private abstract static class InstanceHolder {
        static final TxSourceFactory INSTANCE = new TxSourceFactory();
    }

    public static TxSourceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * This factory is stateless: every get() asks Stripe3ds2TransactionModule.Companion again.
     */
    public static MessageVersionRegistry provideTxSource() {
        // A null registry throws NullPointerException before the cast.
        return (MessageVersionRegistry) Preconditions.checkNotNullFromProvides(Stripe3ds2TransactionModule.Companion.provideMessageVersionRegistry());
    }

    @Override
    public MessageVersionRegistry get() {
        return provideTxSource();
    }
}
