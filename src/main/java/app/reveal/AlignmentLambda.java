/*
 * Captures a Placeable, a Density, a horizontal alignment, LayoutCoordinates, a RevealMeasurer and
 * a long origin so that AlignmentKt.alignPlaceable can run later. invoke forwards these stored
 * values, plus the PlacementScope it receives, in a fixed order. It returns whatever
 * alignPlaceable returns.
 */
package app.reveal;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.unit.Density;

import kotlin.jvm.functions.Function1;

public final class AlignmentLambda implements Function1 {
    public final Alignment.Horizontal alignment;
    public final RevealMeasurer constraints;
    public final Density density;
    public final Placeable layoutScope;
    public final LayoutCoordinates layoutCoordinates;
    public final long origin;

    /**
     * Every field is final and set once here. Each invoke therefore places with the same captured
     * inputs, and only the PlacementScope differs between calls.
     */
    public AlignmentLambda(Placeable layoutScope, Density density, Alignment.Horizontal alignment, LayoutCoordinates layoutCoordinates, RevealMeasurer constraints, long origin) {
        this.layoutScope = layoutScope;
        this.density = density;
        this.alignment = alignment;
        this.layoutCoordinates = layoutCoordinates;
        this.constraints = constraints;
        this.origin = origin;
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Placeable.PlacementScope, otherwise the cast throws
        // ClassCastException.
        return AlignmentKt.alignPlaceable(this.layoutScope, this.density, this.alignment, this.layoutCoordinates, this.constraints, this.origin, (Placeable.PlacementScope) obj);
    }
}
