package app.reveal;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.layout.LayoutCoordinates;

import kotlin.jvm.functions.Function1;

import x.q_2;

/**
 * This captures reveal inputs so that RevealKt.reveal can run once the LayoutCoordinates value
 * arrives.
 */
public final class ObserverLambda implements Function1 {
    public final RevealConfig config;
    public final Iterable items;
    public final q_2 layout;
    public final RevealState state;
    public final PaddingValues scope;
    private final RevealListener revealListener;

    public ObserverLambda(Iterable iterable, RevealState state, RevealConfig config, PaddingValues scope, q_2 layout, RevealListener revealListener) {
        this.items = iterable;
        this.state = state;
        this.config = config;
        this.scope = scope;
        this.layout = layout;
        this.revealListener = revealListener;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a LayoutCoordinates, otherwise the cast throws ClassCastException.
        return RevealKt.reveal(this.items, this.state, this.config, this.scope, this.layout, this.revealListener, (LayoutCoordinates) obj);
    }
}
