package app.di.factories2;

import s10.h_2;

public final class TxSourceFactory implements s10.e_2 {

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
        return (tx.p_2) h_2.e(Result.Companion.createTxSource());
    }

    @Override
    public tx.p_2 get() {
        return provideTxSource();
    }
}
