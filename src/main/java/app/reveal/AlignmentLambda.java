package app.reveal;

import androidx.compose.ui.layout.l_2;
import androidx.compose.ui.layout.s_2;

import kotlin.jvm.functions.Function1;

import r3.p_2;

import v1.e_2;

/**
 * This captures layout inputs so that placement can run later; each invoke hands the placement
 * scope to AlignmentKt.alignPlaceable.
 */
public final class AlignmentLambda implements Function1 {
    public final e_2.b_2 alignment;
    public final RevealMeasurer constraints;
    public final p_2 density;
    public final s_2 layoutScope;
    public final l_2 layoutCoordinates;
    public final long origin;

    public AlignmentLambda(s_2 layoutScope, p_2 density, e_2.b_2 alignment, l_2 layoutCoordinates, RevealMeasurer constraints, long origin) {
        this.layoutScope = layoutScope;
        this.density = density;
        this.alignment = alignment;
        this.layoutCoordinates = layoutCoordinates;
        this.constraints = constraints;
        this.origin = origin;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be an s_2.a_2, otherwise the cast throws ClassCastException.
        return AlignmentKt.alignPlaceable(this.layoutScope, this.density, this.alignment, this.layoutCoordinates, this.constraints, this.origin, (s_2.a_2) obj);
    }
}
