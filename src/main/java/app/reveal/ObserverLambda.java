package app.reveal;

import d0.j1_2;

import kotlin.jvm.functions.Function1;

import s2.p_2;

import x.q_2;

/**
 * This captures reveal inputs so that RevealKt.reveal can run once the p_2 value arrives.
 */
public final class ObserverLambda implements Function1 {
    public final RevealConfig config;
    public final Iterable items;
    public final q_2 layout;
    public final RevealState state;
    public final j1_2 scope;

    public ObserverLambda(Iterable iterable, RevealState state, RevealConfig config, j1_2 scope, q_2 layout, RevealListener revealListener) {
        this.items = iterable;
        this.state = state;
        this.config = config;
        this.scope = scope;
        this.layout = layout;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a p_2, otherwise the cast throws ClassCastException.
        return RevealKt.reveal(this.items, this.state, this.config, this.scope, this.layout, null, (p_2) obj);
    }
}
