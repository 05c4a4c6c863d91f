package app.reveal;

import v1.e_2;

public interface Aligner {
    // Fills in the default alignment and flag for each bit set in the mask.
    static v1.m_2 align$default(Aligner aligner, v1.m_2 modifier, RevealMeasurer revealMeasurer, e_2.b_2 alignment, boolean enabled, int mask, Object marker) {
        // A non-null marker means a super call, which cannot take defaults and is rejected below.
        if (marker == null) {
            // Bit 2 selects the alignment and bit 4 the flag; for example, mask 6 replaces both.
            if ((mask & 2) != 0) {
                alignment = e_2.a.g();
            }
            if ((mask & 4) != 0) {
                enabled = true;
            }
            return aligner.align(modifier, revealMeasurer, alignment, enabled);
        }
        throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: align");
    }

    v1.m_2 align(v1.m_2 modifier, RevealMeasurer revealMeasurer, e_2.b_2 alignment, boolean enabled);
}
