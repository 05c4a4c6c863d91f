/*
 * Builds a BookingScreenDelegate from four providers, pairing three booking UI controllers with a
 * KnotFeature. create keeps the providers in order. Each get call reads all four once, casts them
 * and passes them to newInstance, which invokes the BookingScreenDelegate constructor.
 */
package app.di.factories;

import app.booking.ui.PushController;
import app.booking.ui.ScreenFlowController;
import app.booking.ui.SettingsController;

import dagger.internal.Factory;
import dagger.internal.Provider;

import prebooking.KnotFeature;

public final class QuadrupleFactory implements Factory {
    private final Provider provider1;
    private final Provider provider2;
    private final Provider provider3;
    private final Provider provider4;

    private QuadrupleFactory(Provider provider1, Provider provider2, Provider provider3, Provider provider4) {
        this.provider1 = provider1;
        this.provider2 = provider2;
        this.provider3 = provider3;
        this.provider4 = provider4;
    }

    public static QuadrupleFactory create(Provider provider1, Provider provider2, Provider provider3, Provider provider4) {
        return new QuadrupleFactory(provider1, provider2, provider3, provider4);
    }

    public static BookingScreenDelegate newInstance(PushController pushController, ScreenFlowController screenFlowController, SettingsController settingsController, KnotFeature knotFeature) {
        return new BookingScreenDelegate(pushController, screenFlowController, settingsController, knotFeature);
    }

    @Override
    public BookingScreenDelegate get() {
        // Providers map by position: provider1 gives the PushController, provider2 the
        // ScreenFlowController, provider3 the SettingsController and provider4 the KnotFeature.
        // Every call returns a new delegate.
        return newInstance((PushController) this.provider1.get(), (ScreenFlowController) this.provider2.get(), (SettingsController) this.provider3.get(), (KnotFeature) this.provider4.get());
    }
}
