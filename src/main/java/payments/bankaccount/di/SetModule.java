package payments.bankaccount.di;

import app.marketing.settings.Checks;
import app.marketing.settings.ValueFactory;

import java.util.Set;

public abstract class SetModule implements ValueFactory {

    /**
     * This module holds no state, so each call asks DriverData again.
     */
    public static Set provideSet() {
        return (Set) Checks.requireProvided(DriverData.INSTANCE.provideSet());
    }
}
