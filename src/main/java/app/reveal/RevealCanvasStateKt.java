package app.reveal;

import h1.r_2;

public abstract class RevealCanvasStateKt {
    /**
     * The argument i is used only by the tracing calls.
     */
    public static final RevealCanvasStateHolder rememberRevealCanvasState(r_2 composer, int i) {
        if (h1.d0_2.o()) {
            h1.d0_2.s(895034565, i, -1, "com.svenjacobs.reveal.rememberRevealCanvasState (RevealCanvasState.kt:21)");
        }
        // The holder is created only when the slot is empty and is then stored, so later calls
        // return the same instance.
        Object objRememberedValue = composer.D();
        if (objRememberedValue == r_2.a.a()) {
            objRememberedValue = new RevealCanvasStateHolder();
            composer.v(objRememberedValue);
        }
        RevealCanvasStateHolder canvasState = (RevealCanvasStateHolder) objRememberedValue;
        if (h1.d0_2.o()) {
            h1.d0_2.r();
        }
        return canvasState;
    }
}
