/*
 * Returns one RevealCanvasStateHolder per composition position. The holder is created on first
 * composition and stored with the Composer, so later recompositions get the same one.
 */
package app.reveal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public abstract class RevealCanvasStateKt {
    public static final RevealCanvasStateHolder rememberRevealCanvasState(Composer composer, int i) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(895034565, i, -1, "com.svenjacobs.reveal.rememberRevealCanvasState (RevealCanvasState.kt:21)");
        }
        Object objRememberedValue = composer.rememberedValue();
        // getEmpty() marks a slot with nothing remembered yet. Without updateRememberedValue, a
        // new holder, with its state reset, would be built on every recomposition.
        if (objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new RevealCanvasStateHolder();
            composer.updateRememberedValue(objRememberedValue);
        }
        RevealCanvasStateHolder canvasState = (RevealCanvasStateHolder) objRememberedValue;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return canvasState;
    }
}
