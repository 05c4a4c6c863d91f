/*
 * Dagger Factory for TicketPurchaseModule, which has no dependencies. One shared factory is
 * returned by create(), and each get() makes a new module.
 */
package app.di5;

import dagger.internal.Factory;

public final class TicketPurchaseModuleFactory implements Factory<TicketPurchaseModule> {

    /**
     * The holder class is initialized on first access, which builds the shared factory exactly
     * once.
     */
    private abstract static class InstanceHolder {
        static final TicketPurchaseModuleFactory INSTANCE = new TicketPurchaseModuleFactory();
    }

    @Override
    public TicketPurchaseModule get() {
        return newInstance();
    }

    public static TicketPurchaseModuleFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static TicketPurchaseModule newInstance() {
        return new TicketPurchaseModule();
    }
}
