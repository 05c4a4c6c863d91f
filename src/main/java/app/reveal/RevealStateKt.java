/*
 * Keeps a RevealState across recomposition and saved-state restoration via rememberSaveable. The
 * given or default Saver is wrapped with RevealState.Companion.createSaver. The lambda that builds
 * a fresh RevealState is itself remembered, so rememberSaveable receives the same lambda instance
 * on every recomposition.
 */
package app.reveal;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.runtime.saveable.SaverKt;

public abstract class RevealStateKt {
    public static final RevealState rememberRevealState(Saver saver, Composer composer, int i, int i2) {
        // Bit 1 of i2 means no saver was passed, so the default from SaverKt.autoSaver() is used.
        if ((i2 & 1) != 0) {
            saver = SaverKt.autoSaver();
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2144414684, i, -1, "com.svenjacobs.reveal.rememberRevealState (RevealState.kt:205)");
        }
        // An empty inputs array means no changed key ever resets the saved state.
        final Object[] revealStateArr = new Object[0];
        Saver stateSaver = RevealState.Companion.createSaver(saver);
        Object remembered = composer.rememberedValue();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = (kotlin.jvm.functions.Function0) () -> newState();
            composer.updateRememberedValue(remembered);
        }
        // The trailing 0 and 4 are the changed and default masks; 4 leaves the key argument at its
        // default, so rememberSaveable picks the key itself.
        RevealState state = (RevealState) RememberSaveableKt.rememberSaveable(revealStateArr, stateSaver, null, (kotlin.jvm.functions.Function0<RevealState>) remembered, composer, 0, 4);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return state;
    }

    private static final RevealState newState() {
        return new RevealState();
    }
}
