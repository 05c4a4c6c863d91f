/*
 * Declares how a Modifier is aligned against a RevealMeasurer, plus a static helper that fills in
 * defaults and then delegates to align.
 */
package app.reveal;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

public interface Aligner {
    // Fills in the default alignment and flag for each bit set in the mask.
    static Modifier align$default(Aligner aligner, Modifier modifier, RevealMeasurer revealMeasurer, Alignment.Horizontal alignment, boolean enabled, int mask, Object marker) {
        // A non-null marker means a super call with defaults, which is refused.
        if (marker == null) {
            // For example, mask 6 sets bits 2 and 4, so align gets CenterHorizontally and true.
            // With mask 0, both arguments are kept as passed.
            if ((mask & 2) != 0) {
                alignment = Alignment.Companion.getCenterHorizontally();
            }
            if ((mask & 4) != 0) {
                enabled = true;
            }
            return aligner.align(modifier, revealMeasurer, alignment, enabled);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: align");
    }

    Modifier align(Modifier modifier, RevealMeasurer revealMeasurer, Alignment.Horizontal alignment, boolean enabled);
}
