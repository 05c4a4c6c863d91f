/*
 * Builds a MainViewModel from eleven dependency providers through Dagger's Factory interface. A
 * caller gets the factory from create, passing the providers in a fixed order. Each call to get
 * pulls one value from every provider, casts it to the matching parameter type and hands the set
 * to newInstance, which calls the MainViewModel constructor. Nothing is cached here, so whether
 * two MainViewModels share a dependency depends only on what each provider returns.
 */
package app.di.factories;

import dagger.internal.Factory;
import dagger.internal.Provider;

import prebooking.CancellationSource;
import prebooking.ControllerView;
import prebooking.NavigateBackSource;
import prebooking.NavigateSource;
import prebooking.ReminderPresenter;
import prebooking.Refreshable;
import prebooking.ScreenContract;
import prebooking.SnackbarSource;
import prebooking.TicketReminderSource;
import prebooking.TimeSelectionSource;
import prebooking.TitleFlowSource;

public final class ElevenProviderFactory implements Factory {
    /**
     * Providers are held untyped and match newInstance by position: provider1 feeds the
     * SnackbarSource and provider11 the TitleFlowSource.
     */
    private final Provider provider1;
    private final Provider provider2;
    private final Provider provider3;
    private final Provider provider4;
    private final Provider provider5;
    private final Provider provider6;
    private final Provider provider7;
    private final Provider provider8;
    private final Provider provider9;
    private final Provider provider10;
    private final Provider provider11;

    private ElevenProviderFactory(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
        this.provider5 = provider5;
        this.provider6 = provider6;
        this.provider7 = provider7;
        this.provider8 = provider8;
        this.provider9 = provider9;
        this.provider10 = provider10;
        this.provider11 = provider11;
    }

    /**
     * This is the only way to get an instance, because the constructor is private. The argument
     * order must match newInstance, because get maps providers to parameters by position.
     */
    public static ElevenProviderFactory create(Provider provider1, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6, Provider provider7, Provider provider8, Provider provider9, Provider provider10, Provider provider11) {
        return new ElevenProviderFactory(provider1, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10, provider11);
    }

    /**
     * Lets a caller that already holds all eleven dependencies build the view model without
     * providers.
     */
    public static MainViewModel newInstance(SnackbarSource snackbarPresenter, NavigateSource navigationSource, CancellationSource cancellationSource, NavigateBackSource navigateBackSource, Refreshable refreshable, TimeSelectionSource timeSelectionSource, ScreenContract screenContract, ControllerView controllerView, ReminderPresenter reminderPresenter, TicketReminderSource ticketReminderPresenter, TitleFlowSource titleFlowSource) {
        return new MainViewModel(snackbarPresenter, navigationSource, cancellationSource, navigateBackSource, refreshable, timeSelectionSource, screenContract, controllerView, reminderPresenter, ticketReminderPresenter, titleFlowSource);
    }

    @Override
    public MainViewModel get() {
        // Each provider is queried once per call, from left to right. A provider that returns the
        // wrong type fails here with a ClassCastException, for example if provider5 yields
        // something that is not a Refreshable.
        return newInstance((SnackbarSource) this.provider1.get(), (NavigateSource) this.provider2.get(), (CancellationSource) this.provider3.get(), (NavigateBackSource) this.provider4.get(), (Refreshable) this.provider5.get(), (TimeSelectionSource) this.provider6.get(), (ScreenContract) this.provider7.get(), (ControllerView) this.provider8.get(), (ReminderPresenter) this.provider9.get(), (TicketReminderSource) this.provider10.get(), (TitleFlowSource) this.provider11.get());
    }
}
