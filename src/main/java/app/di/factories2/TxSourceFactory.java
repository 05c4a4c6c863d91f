package app.di.factories2;

import dagger.internal.Preconditions;

public final class TxSourceFactory implements dagger.internal.Factory {

    private abstract static class InstanceHolder {
        static final TxSourceFactory INSTANCE = new TxSourceFactory();
    }

    public static TxSourceFactory create() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * This factory is stateless: every get() asks Result.Companion again.
     */
    public static tx.p_2 provideTxSource() {
        return (tx.p_2) Preconditions.checkNotNullFromProvides(Result.Companion.createTxSource());
    }

    @Override
    public tx.p_2 get() {
        return provideTxSource();
    }
}
