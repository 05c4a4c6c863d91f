package payments.bankaccount.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

import java.util.Set;

public abstract class SetModule implements Factory {

    /**
     * This module holds no state, so each call asks DriverData again.
     */
    public static Set provideSet() {
        return (Set) Preconditions.checkNotNullFromProvides(DriverData.INSTANCE.provideSet());
    }
}
