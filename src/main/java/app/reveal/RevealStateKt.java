package app.reveal;

import h1.r_2;

import r1.v_2;

public abstract class RevealStateKt {
    public static final RevealState rememberRevealState(v_2 saver, r_2 composer, int i, int i2) {
        // Bit 1 of i2 means no saver was passed, so the default from r1.y_2.f() is used.
        if ((i2 & 1) != 0) {
            saver = r1.y_2.f();
        }
        if (h1.d0_2.o()) {
            h1.d0_2.s(-2144414684, i, -1, "com.svenjacobs.reveal.rememberRevealState (RevealState.kt:205)");
        }
        final Object[] revealStateArr = new Object[0];
        v_2 stateSaver = RevealState.Companion.createSaver(saver);
        Object remembered = composer.D();
        // On first composition the slot holds the empty marker, so the factory lambda is created
        // and stored once.
        if (remembered == r_2.a.a()) {
            remembered = (kotlin.jvm.functions.Function0) () -> newState();
            composer.v(remembered);
        }
        RevealState state = (RevealState) r1.d_2.d(revealStateArr, stateSaver, null, (kotlin.jvm.functions.Function0) remembered, composer, 0, 4);
        if (h1.d0_2.o()) {
            h1.d0_2.r();
        }
        return state;
    }

    private static final RevealState newState() {
        return new RevealState();
    }
}
